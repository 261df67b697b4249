/*
 * Drives ActivityTest and its results screen through the fields they expose: a question and its
 * four answers, what a right and a wrong answer do, leaving with back or up, and a full run of 12
 * questions to the results. Each test gets a newly started quiz from startQuiz. answers() lists
 * the four buttons in a fixed order so a wrong one can be picked.
 */
package com.fenvotia.smphrasebookruen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    ActivityTest quiz;

    @Before
    public void startQuiz() throws Exception {
        quiz = (ActivityTest) Screens.start(new Intent(RuntimeEnvironment.getApplication(), ActivityTest.class));
    }

    @Test
    public void aQuestionShowsAPhraseInCapitalsWithFourAnswersOneOfThemItsTranslation() {
        assertEquals(12, quiz.questions.length);
        String[] question = quiz.questions[0];
        // The test lower-cases the shown question for SearchForIt and splits the first match on
        // ### and then ##, giving phrase, transcription and translation, as "1. How are you?##хау
        // а: ю?##Как дела?###1###3" gives "1. How are you?", "хау а: ю?" and "Как дела?".
        String[] phrase = new TestAdapter(quiz).SearchForIt(question[1].toLowerCase())[0].split("###")[0].split("##");
        // The shown question drops the three-character "1. " and is upper-cased, so "1. How are
        // you?" would read "HOW ARE YOU?".
        assertEquals(phrase[0].substring("1. ".length()).toUpperCase(), quiz.txtQuestion.getText().toString());

        // Exactly one of the four buttons may show the translation.
        int right = 0;
        for (Button answer : answers()) {
            right += answer.getText().toString().equals(phrase[2]) ? 1 : 0;
        }
        assertEquals(1, right);
        assertEquals(phrase[2], ((Button) quiz.correctButton).getText().toString());
        assertTrue((quiz.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void rightCountsAndIsSpoken_wrongCountsAndMarksTheRightOne_thenTheNextQuestionFollows() {
        quiz.correctButton.performClick();
        assertEquals(": 1", quiz.txtCountRight.getText().toString());
        assertEquals(R.drawable.button_green, shadowOf(quiz.correctButton.getBackground()).getCreatedFromResId());
        // The last TextToSpeech made must have spoken exactly this string.
        assertEquals("rghuthkdjla", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertNotNull(quiz.imgTestRight.getAnimation());

        // Advancing the paused main looper by 500 ms runs the delayed step that brings the next
        // question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(quiz.questions[1][1], quiz.txtQuestion.getText().toString());
        // The wrong pick is whichever of the first two buttons is not the right one.
        Button wrong = answers()[0] == quiz.correctButton ? answers()[1] : answers()[0];
        wrong.performClick();
        assertEquals(": 1", quiz.txtCountWrong.getText().toString());
        assertEquals(R.drawable.button_red, shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_green, shadowOf(quiz.correctButton.getBackground()).getCreatedFromResId());
        assertEquals("whfdhksbc", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // The third button is disabled too, whether or not it is the right one.
        assertFalse(answers()[2].isEnabled());
    }

    @Test
    public void backTwiceOrUpTwiceLeaves() {
        // One back press does not leave; an up press after it does, so the two share the count of
        // presses.
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());
        quiz.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void resultsShowTheCounts_testAgainStartsANewQuiz_finishedGoesHome() throws Exception {
        // The first answer is wrong and the other eleven right, giving 11 and 1 on the results;
        // each 500 ms wait brings the next question, and after the last the quiz starts the
        // results screen.
        for (int i = 0; i < quiz.questions.length; i++) {
            (i == 0 ? answers()[answers()[0] == quiz.correctButton ? 1 : 0] : quiz.correctButton).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        ActivityTestResult results = (ActivityTestResult) Screens.next(quiz);
        assertEquals(" :11 правильных ответов", results.txtCountRight.getText().toString());
        assertEquals(" :1 неправильных ответов", results.txtCountWrong.getText().toString());

        results.btnTestAgain.performClick();
        ActivityTest again = (ActivityTest) Screens.next(results);
        // A new run starts from zero with the same number of questions.
        assertEquals(0, again.rightCount);
        assertEquals(quiz.questions.length, again.questions.length);

        results.btnFinished.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        results.onBackPressed();
        results.onBackPressed();
        // Two back presses on the results also lead home.
        assertEquals(MainActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    Button[] answers() {
        return new Button[] {quiz.btnAnswer1, quiz.btnAnswer2, quiz.btnAnswer3, quiz.btnAnswer4};
    }
}

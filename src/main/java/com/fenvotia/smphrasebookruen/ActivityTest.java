/*
 * Runs a multiple-choice quiz. On creation it loads up to 40 random rows from table w and turns
 * each into an id, an upper-cased word and its translation. Each showNextQuestion call shows one
 * word and fills four buttons with its translation plus translations from three other rows. Each
 * option is tagged with a flag: 1 for right and 0 for wrong. A click passes that flag to
 * onAnswerChosen, which locks the buttons, updates the counters and colours, and schedules the
 * next question 500 ms later. Once every loaded row has been asked, the counts go to
 * ActivityTestResult.
 */
package com.fenvotia.smphrasebookruen;

import a3.ThemeResolver;

import a5.AnimationHelper;
import a5.PhraseDatabase;
import a5.ThemePreferences;
import a5.SpeechHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.Collections;

import e4.Sampler;

public class ActivityTest extends AppCompatActivity {

    public ThemePreferences themePrefs;
    /**
     * Drawable id used to reset all four answer buttons on each question: button_white by default,
     * button_black when IsDarkTheme is set.
     */
    public int buttonBackgroundRes;

    public TextView txtQuestion;
    public Button btnAnswer1;
    public Button btnAnswer2;
    public Button btnAnswer3;
    public Button btnAnswer4;

    public ImageView imgTestRight;
    public ImageView imgTestWrong;
    public TextView txtCountRight;
    public TextView txtCountWrong;

    /**
     * Set by a first back press and cleared by a Handler 3000 ms later, so only a second press
     * inside that window reaches finish().
     */
    public boolean backPressedOnce = false;

    public PhraseDatabase phraseDatabase;
    /**
     * One row per question: [0] the row id from w, [1] the upper-cased word shown as the question,
     * [2] the translation that is the right answer.
     */
    public String[][] questions;
    /**
     * The current question's four options, each stored as "text##flag". The click listeners read
     * this list when tapped, so its order must match the button texts set in showNextQuestion.
     */
    public ArrayList< String > options;
    public int rightCount = 0;
    public int wrongCount = 0;
    /**
     * Index of the next question to show. It is incremented at the end of showNextQuestion, so
     * while a question is on screen it already points one past it.
     */
    public int questionIndex = 0;
    /**
     * The button whose option has flag 1. onAnswerChosen paints it green after a wrong pick so the
     * right answer is visible.
     */
    public View correctButton;

    public SpeechHelper speechHelper;

    public CardView cardItem;

    public Sampler sampler;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themePrefs = new ThemePreferences(this);

        // The theme is applied before setContentView so that inflating the layout uses it.
        setTheme( ThemeResolver.resolve( themePrefs.getInt("ThemeShpref", 0) ) );

        setContentView( R.layout.activity_test);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled( true );
        actionBar.setHomeButtonEnabled( true );

        sampler = new Sampler( 5 );

        speechHelper = new SpeechHelper( this );

        phraseDatabase = new PhraseDatabase( getBaseContext() );
        phraseDatabase.open();

        SQLiteDatabase db = phraseDatabase.dbHelper.getWritableDatabase();

        // Random order with limit 40 gives a different question set on each launch; if w has fewer
        // rows, there are fewer questions.
        Cursor c = db.rawQuery("select * from w  order by random() limit 40", null);
        String[][] res = null;

        if (c.moveToFirst()) {
            // The array is sized to the cursor's row count, so counter i fills each slot exactly
            // once.
            res = new String[c.getCount()][3];
            int i = 0;
            do {

                String txt = phraseDatabase.keyProvider.getKey();

                // stored field holds "word##...##translation"
                String strWord = c.getString(1);
                // readField uses the key from keyProvider to produce the "##"-separated text.
                // Index 0 is used as the word and index 2 as the translation, so the value needs
                // at least three parts or the [2] access throws.
                strWord = PhraseDatabase.readField( strWord, txt );
                String[] arrWord = strWord.split("##");

                String txtWord = arrWord[0];
                // Column 0 is the row id. showNextQuestion uses it to leave this row out of the
                // wrong options.
                String key = c.getString(0);
                String word = txtWord.toUpperCase();

                res[i][0] = key;
                res[i][1] = word;

                String strTranslate = arrWord[2];

                res[i][2] = strTranslate;

                i++;

            } while (c.moveToNext());
        }
        c.close();

        questions = res;

        // The helper is closed here and reopened on every showNextQuestion call.
        phraseDatabase.dbHelper.close();

        imgTestRight = findViewById(R.id.imgTestRight);
        imgTestWrong = findViewById(R.id.imgTestWrong);
        txtCountRight = findViewById(R.id.txtCountRight);
        txtCountWrong = findViewById(R.id.txtCountWrong);

        cardItem = findViewById(R.id.carditem);

        txtQuestion = findViewById(R.id.txtQuestion);
        btnAnswer1 = findViewById(R.id.btn_answer1);
        btnAnswer2 = findViewById(R.id.btn_answer2);
        btnAnswer3 = findViewById(R.id.btn_answer3);
        btnAnswer4 = findViewById(R.id.btn_answer4);

        // The counters start in the same ": n" format that onAnswerChosen writes.
        txtCountRight.setText(": 0");
        txtCountWrong.setText(": 0");

        buttonBackgroundRes = R.drawable.button_white;

        if( themePrefs.getBoolean( "IsDarkTheme", false) ){
            buttonBackgroundRes = R.drawable.button_black;
        }

        // Showing the first question also installs the four button listeners.
        showNextQuestion();

    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            finish();
        }

        // The first press arms the flag and shows the hint; the posted Runnable disarms it after
        // 3000 ms.
        backPressedOnce = true;

        Toast.makeText(this, R.string.exit_press_back_twice_message, Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 3000);
    }


    /**
     * allowed is the flag parsed from the tapped option, with 1 meaning right. All four buttons
     * are disabled first, so extra taps cannot be counted before showNextQuestion enables them
     * again.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onAnswerChosen(int allowed, View selectedView) {

        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);

        if (allowed == 1) { //RIGHT

            rightCount++;

            speechHelper.speak( "rghuthkdjla" );

            selectedView.setBackground(getResources().getDrawable(R.drawable.button_green));
            // The 500 ms delay keeps the green or red colouring visible before showNextQuestion
            // resets the backgrounds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextQuestion();
                }
            }, 500);

            AnimationHelper.blink( imgTestRight );

            txtCountRight.setText(": " + String.valueOf( rightCount ));

        } else { // WRONG


            wrongCount++;

            speechHelper.speak( "whfdhksbc" );

            selectedView.setBackground(getResources().getDrawable(R.drawable.button_red));

            // correctButton was set by the showNextQuestion call that built this question.
            correctButton.setBackground(getResources().getDrawable(R.drawable.button_green));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextQuestion();
                }
            }, 500);

            AnimationHelper.blink( imgTestWrong );

            txtCountWrong.setText(": " + String.valueOf( wrongCount ));

        }

    }


    /**
     * Example: with 40 loaded questions, calls with questionIndex 0 to 39 each show a question. At
     * index 40, 40 + 1 > 40 is true, so the result screen starts instead and no more buttons are
     * set up.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void showNextQuestion() {
        if (questionIndex + 1 > questions.length) {

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), ActivityTestResult.class);
            // ActivityTestResult only routes its test-again button back here when fromActivity is
            // 1.
            intent.putExtra( "fromActivity", 1 );
            intent.putExtra( "count_right", rightCount );
            intent.putExtra( "count_wrong", wrongCount );
            startActivity( intent );

            return;
        }

        txtQuestion.setText(questions[questionIndex][1]);

        if( options != null ){
            options.clear();
        }

        phraseDatabase = new PhraseDatabase( getBaseContext() );
        phraseDatabase.open();

        String key = questions[questionIndex][0];


        // options are "text##flag", flag 1 marks the right answer
        ArrayList< String > words2 = new ArrayList<String>();
        // Picks three random rows other than the current one by excluding its id. If w has fewer
        // than three other rows, options ends up with fewer than four entries and the
        // options.get(3) calls below throw.
        String sql = "select txt from w where id<>" + key + " order by random() limit 3";
        Cursor c = phraseDatabase.dbHelper.getWritableDatabase().rawQuery( sql, null );

        if (c.moveToFirst()) {

            do {
                String strWord = c.getString(0);
                strWord = PhraseDatabase.readField( strWord, phraseDatabase.keyProvider.getKey() );

                String[] arrWord = strWord.split("##");
                // A wrong option is the other row's translation (part 2) tagged with flag 0.
                String word = arrWord[2] + "##0";

                words2.add(word);

            } while (c.moveToNext());
        }
        c.close();

        options = words2;

        phraseDatabase.dbHelper.close();

        // The card starts fully transparent and fades in for each new question.
        cardItem.setAlpha(0f);
        cardItem.animate().alpha(1f).start();

        String rightTxt = questions[questionIndex][2] + "##1";

        // The right answer is added before the shuffle, so its button position changes from
        // question to question.
        options.add( rightTxt );

        Collections.shuffle( options );

        // Clears the green and red colouring left by the previous answer.
        btnAnswer1.setBackground(getResources().getDrawable( buttonBackgroundRes ));
        btnAnswer2.setBackground(getResources().getDrawable( buttonBackgroundRes ));
        btnAnswer3.setBackground(getResources().getDrawable( buttonBackgroundRes ));
        btnAnswer4.setBackground(getResources().getDrawable( buttonBackgroundRes ));

        btnAnswer1.setEnabled(true);
        btnAnswer2.setEnabled(true);
        btnAnswer3.setEnabled(true);
        btnAnswer4.setEnabled(true);

        btnAnswer1.setText(options.get(0).split("##")[0]);
        btnAnswer2.setText(options.get(1).split("##")[0]);
        btnAnswer3.setText(options.get(2).split("##")[0]);
        btnAnswer4.setText(options.get(3).split("##")[0]);

        int allowed1 = Integer.parseInt(options.get(0).split("##")[1]);
        int allowed2 = Integer.parseInt(options.get(1).split("##")[1]);
        int allowed3 = Integer.parseInt(options.get(2).split("##")[1]);
        int allowed4 = Integer.parseInt(options.get(3).split("##")[1]);

        // Exactly one option carries flag 1, so exactly one branch assigns correctButton.
        if (allowed1 == 1) {
            correctButton = btnAnswer1;
        } else if (allowed2 == 1) {
            correctButton = btnAnswer2;
        } else if (allowed3 == 1) {
            correctButton = btnAnswer3;
        } else if (allowed4 == 1) {
            correctButton = btnAnswer4;
        }

        // Each listener reads its flag from options when tapped, not when attached. Reassigning
        // options for the next question therefore changes what the same listener reports.
        btnAnswer1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int allowed = Integer.parseInt(options.get(0).split("##")[1]);
                onAnswerChosen(allowed, btnAnswer1);
            }
        });

        btnAnswer2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int allowed = Integer.parseInt(options.get(1).split("##")[1]);
                onAnswerChosen(allowed, btnAnswer2);
            }
        });

        btnAnswer3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int allowed = Integer.parseInt(options.get(2).split("##")[1]);
                onAnswerChosen(allowed, btnAnswer3);
            }
        });

        btnAnswer4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int allowed = Integer.parseInt(options.get(3).split("##")[1]);
                onAnswerChosen(allowed, btnAnswer4);
            }
        });

        // Incremented only after this question is fully set up; the check at the top compares
        // against the new value on the next call.
        questionIndex++;

    }


    @Override
    public boolean onOptionsItemSelected( MenuItem item ){

        if ( item.getItemId() == android.R.id.home ) {
            // The toolbar home arrow acts as a back press, so it also needs a second tap within 3
            // seconds.
            onBackPressed();
        }
        return super.onOptionsItemSelected( item );
    }
}

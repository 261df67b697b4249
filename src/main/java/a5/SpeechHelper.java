/*
 * Keeps one TextToSpeech engine per instance and speaks each text at once, cutting off anything
 * still queued or playing.
 */
package a5;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Speaks text through Android's TextToSpeech.
 */
public class SpeechHelper {

    private final TextToSpeech textToSpeech;

    public SpeechHelper(Context context) {
        textToSpeech = new TextToSpeech(context, null);
    }

    public void speak(String text) {
        // The text also serves as the utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }
}

/*
 * Starts a short alpha animation on the view it is given and keeps no state between calls.
 */
package a5;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Short view animations for the quiz.
 */
public class AnimationHelper {

    /** Fades the view out and back in twice. */
    public static void blink(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(150);
        animation.setRepeatMode(Animation.REVERSE);
        // Three repeats make four passes of 150 ms, 600 ms in all, each reversing the last (out,
        // in, out, in), so the view ends fully opaque.
        animation.setRepeatCount(3);
        view.startAnimation(animation);
    }
}

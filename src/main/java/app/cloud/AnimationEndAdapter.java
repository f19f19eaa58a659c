/*
 * Animator listener whose end callback only calls the adapter's empty default, so it reacts to
 * nothing.
 */
package app.cloud;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndAdapter extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}

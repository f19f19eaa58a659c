/*
 * Declares the injection entry point that fills a ChangeDayoffActivity's dependencies.
 */
package app.dayoff.change;

import com.peldato.pplus2.dayoff.activity.ChangeDayoffActivity;

public interface ChangeDayoffInjector {
    void inject(ChangeDayoffActivity activity);
}

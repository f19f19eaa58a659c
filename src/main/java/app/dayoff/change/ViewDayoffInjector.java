/*
 * Declares the injection entry point that fills a ViewDayoffActivity's dependencies.
 */
package app.dayoff.change;

import com.peldato.pplus2.dayoff.activity.ViewDayoffActivity;

public interface ViewDayoffInjector {
    void inject(ViewDayoffActivity activity);
}

/*
 * Declares the injection entry point that fills a DayoffMainFragment's dependencies.
 */
package app.dayoff.main;

import com.peldato.pplus2.dayoff.fragment.DayoffMainFragment;

public interface DayoffMainInjector {
    void inject(DayoffMainFragment fragment);
}

/*
 * Declares the injection entry point that fills in a BreakListFragment's dependencies.
 */
package attendance.details.factory;

import com.peldato.pplus2.attendance.details.BreakListFragment;

public interface BreakListFragmentBinder {
    void inject(BreakListFragment fragment);
}

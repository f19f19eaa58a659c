/*
 * Callback contract that hands an implementer the timesheet main fragment to bind.
 */
package app.timesheet.legend;

import com.peldato.pplus2.timesheet.fragment.TimeSheetMainFragment;

public interface TimeSheetBinder {
    void bindFragment(TimeSheetMainFragment fragment);
}

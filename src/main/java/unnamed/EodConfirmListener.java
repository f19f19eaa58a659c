/*
 * Handles a button press on an end-of-day dialog for the AttendanceFragment held in target. id 0
 * logs EOD_YES and calls confirmEndOfDay(true), and id 1 logs EOD_NO and calls
 * confirmEndOfDay(false). In both branches the analytics event is logged before the fragment acts.
 * The dialog and the clicked button index are not used.
 */
package unnamed;

import android.content.DialogInterface;

import app.attendance.details.AttendanceFragment;
import app.cloud.Analytics;
import app.cloud.AnalyticsEvent;

/**
 * Logs the end-of-day answer ({@code id} 0 = yes, {@code id} 1 = no) and passes it to the fragment.
 */
public final class EodConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Fixes which answer this instance reports; a value other than 0 or 1 makes onClick throw a
     * NullPointerException.
     */
    public final int id;
    public final Object target;

    public EodConfirmListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                Analytics analytics = Analytics.INSTANCE;
                analytics.logAction(AnalyticsEvent.EOD_YES);
                AttendanceFragment fragment = (AttendanceFragment) this.target;
                int defaultCode = AttendanceFragment.defaultCode;
                // The fragment is called after logging, so the event is recorded even if
                // confirmEndOfDay throws.
                fragment.confirmEndOfDay(true);
                return;
            case 1:
                Analytics analytics2 = Analytics.INSTANCE;
                analytics2.logAction(AnalyticsEvent.EOD_NO);
                AttendanceFragment fragment2 = (AttendanceFragment) this.target;
                int defaultCode2 = AttendanceFragment.defaultCode;
                fragment2.confirmEndOfDay(false);
                return;
            default:
                throw null;
        }
    }
}

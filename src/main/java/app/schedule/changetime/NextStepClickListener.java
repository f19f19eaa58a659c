/*
 * Click handler that moves the schedule change dialog forward to change type 3, but only when the
 * dialog's start date has no leave requests and no pending requests. If either count is nonzero,
 * it shows the matching toast and sets change type 1.
 */
package app.schedule.changetime;

import android.view.View;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.migrated.R;

public final class NextStepClickListener implements View.OnClickListener {
    public final ScheduleChangeDialog dialog;

    public NextStepClickListener(ScheduleChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ScheduleChangeDialog changeDialog = this.dialog;
        // The leave-request check runs first, so a date that fails both checks gets only the
        // leave-request message.
        if(changeDialog.database.getSyncableDao().countLeaveRequestsOnDate(changeDialog.startDate) != 0) {
            AppUtilsKt.showShortToastResource(changeDialog.context, R.string.pending_leave_request_within_selected_date);
        } else if(changeDialog.database.getSyncableDao().countPendingRequestsOnDate(changeDialog.startDate) != 0) {
            AppUtilsKt.showShortToastResource(changeDialog.context, R.string.selected_date_has_pending_request);
        } else {
            changeDialog.setChangeType(3);
            // Returning here skips the fallback to change type 1 below, which runs after either
            // toast.
            return;
        }

        changeDialog.setChangeType(1);
    }
}

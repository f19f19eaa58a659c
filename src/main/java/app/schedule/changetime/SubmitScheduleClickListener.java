/*
 * Submit handler for the permanent schedule request. It runs a fixed chain of checks, and the
 * first one that fails shows a toast and stops: leave requests on the chosen date, pending changes
 * on that date, an unset effectivity date, an unset start time, an unset end time, and empty
 * remarks. Only when every check passes does it show a yes/cancel confirmation whose positive
 * button goes to ChangeTimeSubmitListener.
 */
package app.schedule.changetime;

import android.view.View;
import android.widget.TextView;

import app.cache.dao.SyncableDao;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.migrated.R;

import java.util.Date;

public final class SubmitScheduleClickListener implements View.OnClickListener {
    public final SchedulePermanentRequestDialog dialog;

    public SubmitScheduleClickListener(SchedulePermanentRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SchedulePermanentRequestDialog requestDialog = this.dialog;
        SyncableDao dao = requestDialog.database.getSyncableDao();
        TextView dateView = requestDialog.startDateView;
        // The date view shows "MMM dd, yyyy", while the DAO is queried with yyyy-MM-dd; text that
        // fails to parse is passed on unchanged.
        String dateText = CommonHelpers.validateTextNotNull(dateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
        Date date = app.util.AppUtilsKt.toDate(dateText, "MMM dd, yyyy");
        if(dao.countLeaveRequestsOnDate(date != null ? app.util.AppUtilsKt.formatTo(date, "yyyy-MM-dd") : dateText) != 0) {
            AppUtilsKt.showShortToast(requestDialog.context, requestDialog.getString(R.string.pending_leave_request_within_selected_date));
        } else {
            dao = requestDialog.database.getSyncableDao();
            dateView = requestDialog.startDateView;
            // Re-reads the same view and converts it the same way for the pending-change query.
            dateText = CommonHelpers.validateTextNotNull(dateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
            date = app.util.AppUtilsKt.toDate(dateText, "MMM dd, yyyy");
            if(dao.countPendingChangesOnDate(date != null ? app.util.AppUtilsKt.formatTo(date, "yyyy-MM-dd") : dateText) != 0) {
                AppUtilsKt.showShortToast(requestDialog.context, requestDialog.getString(R.string.selected_date_has_pending_request));
            } else if(requestDialog.startDateView.getText().toString().equals(requestDialog.getString(R.string.select_effectivity_date))) {
                AppUtilsKt.showShortToast(requestDialog.context, requestDialog.getString(R.string.declare_effectivity_date));
            } else if(requestDialog.startTimeView.getText().toString().equals(requestDialog.getString(R.string.select_start_time))) {
                AppUtilsKt.showShortToast(requestDialog.context, requestDialog.getString(R.string.declare_start_time));
            } else if(requestDialog.endTimeView.getText().toString().equals(requestDialog.getString(R.string.select_end_time))) {
                AppUtilsKt.showShortToast(requestDialog.context, requestDialog.getString(R.string.declare_end_time));
            } else if(CommonHelpers.getTrimmedLength(requestDialog.remarksInput) == 0) {
                AppUtilsKt.showShortToast(requestDialog.context, requestDialog.getString(R.string.remarks_is_required));
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requestDialog.componentContext);
                builder.setTitle(R.string.alert_break_title);
                builder.setMessage(R.string.are_you_sure_you_want_to_submit_this_request);
                builder.setPositiveButton(requestDialog.getString(R.string.yes), new ChangeTimeSubmitListener(requestDialog));
                // Cancel uses the shared no-op listener, so declining only closes the alert and
                // leaves the request dialog open.
                builder.setNegativeButton(requestDialog.getString(R.string.cancel), CancelRequestClickListener.INSTANCE);
                AppUtilsKt.showDialogSafely(requestDialog, builder.create());
            }
        }
    }
}

/*
 * Handles the confirm button of a SchedulePermanentRequestDialog. It reads the dialog's date and
 * time views, turns them into stored formats and a duration, and inserts a schedule request row.
 * Then it starts a background sync and closes the dialog. The insert happens before the sync is
 * started and the dialog is dismissed.
 */
package app.schedule.changetime;

import android.content.DialogInterface;

import app.attendance.model.ScheduleRequest;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.sync.SyncServiceV2;

import java.util.Date;

public final class ChangeTimeSubmitListener implements DialogInterface.OnClickListener {
    public final SchedulePermanentRequestDialog dialog;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        SchedulePermanentRequestDialog requestDialog = this.dialog;
        // The date view is shown as "MMM dd, yyyy"; it is re-parsed here and turned into
        // yyyy-MM-dd, and if parsing fails the value from validateTextNotNull is kept as it is.
        String startDate = CommonHelpers.validateTextNotNull(requestDialog.startDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
        Date date = app.util.AppUtilsKt.toDate(startDate, "MMM dd, yyyy");
        if (date != null) {
            startDate = app.util.AppUtilsKt.formatTo(date, "yyyy-MM-dd");
        }
        String endDate = CommonHelpers.validateTextNotNull(requestDialog.startDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
        Date date2 = app.util.AppUtilsKt.toDate(endDate, "MMM dd, yyyy");
        if (date2 != null) {
            endDate = app.util.AppUtilsKt.formatTo(date2, "yyyy-MM-dd");
        }
        // an end time before the start time belongs to the next day
        if (AppUtilsKt.isDateAfter("hh:mm aa", requestDialog.startTimeView.getText().toString(), requestDialog.endTimeView.getText().toString())) {
            endDate = AppUtilsKt.addToDateString(startDate, "yyyy-MM-dd", "yyyy-MM-dd", 5, 1);
        }
        // The duration is measured over the full day-plus-time strings, so the next-day shift
        // applied above counts in the result.
        String duration = AppUtilsKt.formatTimeDifference(startDate.concat(" ").concat(requestDialog.startTimeView.getText().toString()), endDate.concat(" ").concat(requestDialog.endTimeView.getText().toString()));
        // The request date is formatted with a literal T and Z pattern. It is parsed from a date
        // with no time part, so the time fields come out as midnight.
        String requestDate = CommonHelpers.validateTextNotNull(requestDialog.startDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "to");
        Date date3 = app.util.AppUtilsKt.toDate(requestDate, "MMM dd, yyyy");
        if (date3 != null) {
            requestDate = app.util.AppUtilsKt.formatTo(date3, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        }
        // Only the start time is stored as a 24-hour HH:mm:ss value; the end time goes into the
        // row only through the duration.
        String requestTime = CommonHelpers.validateTextNotNull(requestDialog.startTimeView, "time", "hh:mm aa", "from", "HH:mm:ss", "to");
        Date date4 = app.util.AppUtilsKt.toDate(requestTime, "hh:mm aa");
        if (date4 != null) {
            requestTime = app.util.AppUtilsKt.formatTo(date4, "HH:mm:ss");
        }
        // The row is saved with id 0 and the remarks text, and both timestamp fields take the
        // session's current time in the same ISO-style pattern.
        requestDialog.database.scheduleDao().insert(new ScheduleRequest(0L, requestDate, null, requestTime, duration, "", "", "", "", requestDialog.remarksInput.getText().toString(), 2, requestDialog.session.currentTime().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), requestDialog.session.currentTime().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), 1, ""));
        SyncServiceV2.Companion.startSync(requestDialog.context, false);
        requestDialog.dismiss();
    }

    public ChangeTimeSubmitListener(SchedulePermanentRequestDialog dialog) {
        this.dialog = dialog;
    }
}

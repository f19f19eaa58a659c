/*
 * Positive-button handler of the submit confirmation: it turns the form into a ScheduleRequest
 * row, stores it, starts a sync and returns to the schedule. The selected range's two yyyy-MM-dd
 * dates are ordered so the earlier one becomes the from date, and each is reformatted as a
 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z' timestamp. The duration comes from the shown date and the start and
 * end times.
 */
package app.schedule.changetime;

import android.content.DialogInterface;

import app.attendance.model.ScheduleRequest;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.sync.SyncServiceV2;

import java.util.Date;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final ChangeTimeDialog fragment;

    public ConfirmClickListener(ChangeTimeDialog changeTimeDialog) {
        this.fragment = changeTimeDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChangeTimeDialog fragment = this.fragment;
        // the earlier of the two dates goes first
        String fromDate;
        String toDate;
        // When endDate is after startDate the two keep their order; otherwise they swap, and equal
        // dates give the same value to both either way.
        if (AppUtilsKt.isDateAfter("yyyy-MM-dd", fragment.endDate, fragment.startDate)) {
            fromDate = fragment.startDate;
            // If the date does not parse, the raw yyyy-MM-dd text is sent instead of the timestamp
            // form; the same fallback applies to each of the four conversions.
            Date parsedFrom = CommonHelpers.parseDateChecked(fromDate, "time", "yyyy-MM-dd", "from", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "to", fromDate, "yyyy-MM-dd");
            if (parsedFrom != null) {
                fromDate = app.util.AppUtilsKt.formatTo(parsedFrom, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            }
            toDate = fragment.endDate;
            Date parsedTo = CommonHelpers.parseDateChecked(toDate, "time", "yyyy-MM-dd", "from", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "to", toDate, "yyyy-MM-dd");
            if (parsedTo != null) {
                toDate = app.util.AppUtilsKt.formatTo(parsedTo, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            }
        } else {
            toDate = fragment.startDate;
            Date parsedTo = CommonHelpers.parseDateChecked(toDate, "time", "yyyy-MM-dd", "from", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "to", toDate, "yyyy-MM-dd");
            if (parsedTo != null) {
                toDate = app.util.AppUtilsKt.formatTo(parsedTo, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            }
            fromDate = fragment.endDate;
            Date parsedFrom = CommonHelpers.parseDateChecked(fromDate, "time", "yyyy-MM-dd", "from", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "to", fromDate, "yyyy-MM-dd");
            if (parsedFrom != null) {
                fromDate = app.util.AppUtilsKt.formatTo(parsedFrom, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            }
        }
        // Both text and text2 come from the one date view, so the duration is measured within that
        // date unless the times cross midnight.
        String startDateText = CommonHelpers.validateTextNotNull(fragment.startDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
        Date date = app.util.AppUtilsKt.toDate(startDateText, "MMM dd, yyyy");
        String text = date != null ? app.util.AppUtilsKt.formatTo(date, "yyyy-MM-dd") : startDateText;
        String endDateText = CommonHelpers.validateTextNotNull(fragment.startDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
        Date date2 = app.util.AppUtilsKt.toDate(endDateText, "MMM dd, yyyy");
        String text2 = date2 != null ? app.util.AppUtilsKt.formatTo(date2, "yyyy-MM-dd") : endDateText;
        if (AppUtilsKt.isDateAfter("hh:mm aa", fragment.startTimeView.getText().toString(), fragment.endTimeView.getText().toString())) {
            // 5 is Calendar.DATE, so one day is added; for example, 10:00 PM to 06:00 AM becomes
            // an eight-hour span.
            text2 = AppUtilsKt.addToDateString(text, "yyyy-MM-dd", "yyyy-MM-dd", 5, 1);
        }
        String difference = AppUtilsKt.formatTimeDifference(text.concat(" ").concat(fragment.startTimeView.getText().toString()), text2.concat(" ").concat(fragment.endTimeView.getText().toString()));
        // The start time is stored in 24-hour HH:mm:ss form, so 09:30 PM becomes 21:30:00, with
        // the shown text kept if it does not parse.
        String startTimeText = CommonHelpers.validateTextNotNull(fragment.startTimeView, "time", "hh:mm aa", "from", "HH:mm:ss", "to");
        Date startTimeDate = app.util.AppUtilsKt.toDate(startTimeText, "hh:mm aa");
        // The created and updated stamps both take the preferences clock's current time in the
        // same timestamp format as the dates.
        ScheduleRequest request = new ScheduleRequest(0L, fromDate, toDate,
                startTimeDate != null ? app.util.AppUtilsKt.formatTo(startTimeDate, "HH:mm:ss") : startTimeText,
                difference, "", "", "", "", fragment.remarksEdit.getText().toString(), 2,
                fragment.preferences.clock().formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                fragment.preferences.clock().formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), 1, "");
        // The row is inserted before the sync starts and before the form closes with true.
        fragment.database.scheduleRequestDao().insert(request);
        SyncServiceV2.Companion.startSync(fragment.context, false);
        fragment.returnToSchedule(true);
    }
}

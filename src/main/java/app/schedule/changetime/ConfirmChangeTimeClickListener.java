/*
 * On the confirm button, builds a schedule request for one date from the fragment's date, its
 * start and end times and remarks, and the stored day summary for startDateArg. The row goes into
 * the syncable table, a sync starts, and the dialog closes. When no day summary exists, only a
 * toast is shown and nothing is saved.
 */
package app.schedule.changetime;

import android.content.DialogInterface;

import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import app.attendance.model.ScheduleRequest;
import app.cache.model.DaySummary;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;
import app.util.DateUtils;

public final class ConfirmChangeTimeClickListener implements DialogInterface.OnClickListener {
    public final ChangeTimeDialogFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChangeTimeDialogFragment fragment = this.fragment;
        DaySummary daySummary = fragment.database.getDaySummaryDao().getDaySummary(fragment.startDateArg);
        if (daySummary == null) {
            AppUtilsKt.showShortToastResource(fragment.context, R.string.something_went_wrong_reselect_time);
            return;
        }
        ChangeTimeDialogFragment fragment2 = this.fragment;
        String applyTextFilter = CommonHelpers.applyTextFilter(fragment2.startDate, "MMM dd, yyyy", "yyyy-MM-dd");
        // Both strings start as the start date; the second becomes the end date and moves only in
        // the overnight case below.
        String applyTextFilter2 = CommonHelpers.applyTextFilter(fragment2.startDate, "MMM dd, yyyy", "yyyy-MM-dd");
        // an end time before the start time ends on the next day
        if (AppUtilsKt.isDateAfter("hh:mm aa", fragment2.startTime.getText().toString(), fragment2.endTime.getText().toString())) {
            // Field 5 is Calendar.DATE, so the end date moves one day forward: for a start of
            // 10:00 PM and an end of 06:00 AM on day D, the end date becomes D+1.
            applyTextFilter2 = AppUtilsKt.addToDateString(applyTextFilter, "yyyy-MM-dd", "yyyy-MM-dd", 5, 1);
        }
        String formatTimeDifference = AppUtilsKt.formatTimeDifference(applyTextFilter + " " + fragment2.startTime.getText(), applyTextFilter2 + " " + fragment2.endTime.getText());
        // This one timestamp fills both timestamp fields of the request.
        String timestamp = fragment2.nextSchedule.now().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Both date fields get the same converted start date. The start times go from "hh:mm aa"
        // to "HH:mm:ss", so "02:30 PM" becomes "14:30:00", while the day summary's end time is
        // passed as stored.
        ScheduleRequest scheduleRequest = new ScheduleRequest(0L, DateUtils.convertTimestamp(applyTextFilter, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), DateUtils.convertTimestamp(applyTextFilter, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), CommonHelpers.applyTextFilter(fragment2.startTime, "hh:mm aa", "HH:mm:ss"), formatTimeDifference, DateUtils.convertTimestamp(daySummary.getStartTime(), "hh:mm aa", "HH:mm:ss"), daySummary.getEndTime(), "", "", fragment2.remarks.getText().toString(), 2, timestamp, timestamp, 1, "");
        fragment2.database.getSyncableDao().insert(scheduleRequest);
        // The inserted row waits in the syncable table until this sync posts it.
        SyncServiceV2.Companion.startSync(fragment2.context, false);
        fragment2.dismiss();
    }

    public ConfirmChangeTimeClickListener(ChangeTimeDialogFragment changeTimeDialogFragment) {
        this.fragment = changeTimeDialogFragment;
    }
}

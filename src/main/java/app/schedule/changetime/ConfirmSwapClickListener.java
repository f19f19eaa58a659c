/*
 * Turns a confirmed swap into one ScheduleSwapRequest covering the two dates held by a
 * SwapScheduleRequestDialog. Both days are loaded from the day-summary DAO. Regular days (type 0)
 * contribute a start time converted to 24-hour form and their duration, and other types contribute
 * nulls. Both dates are rewritten in the ISO-like pattern, the record is inserted, a sync is
 * started and the dialog closes. If either day has no summary, only a toast is shown and the
 * dialog stays open.
 */
package app.schedule.changetime;

import android.content.DialogInterface;

import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import app.attendance.model.ScheduleSwapRequest;
import app.cache.model.DaySummary;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

import java.util.Date;

public final class ConfirmSwapClickListener implements DialogInterface.OnClickListener {
    public final SwapScheduleRequestDialog remarksFragment;

    public ConfirmSwapClickListener(SwapScheduleRequestDialog remarksFragment) {
        this.remarksFragment = remarksFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SwapScheduleRequestDialog fragment = this.remarksFragment;
        DaySummary first = fragment.database.getDaySummaryDao().findByDate(fragment.startDateStr);
        DaySummary second = fragment.database.getDaySummaryDao().findByDate(fragment.endDateStr);
        // Either lookup returns null when its date has no stored summary, and then nothing is
        // written.
        if (first != null && second != null) {
            String firstStart;
            String firstDuration;
            if (first.getDayType() == 0) {
                // The shown start is 12-hour "hh:mm aa" and the request wants "HH:mm:ss", so
                // "02:30 PM" becomes "14:30:00". Unparseable text is sent as it is.
                String time = CommonHelpers.getCheckedData(first, "time", "hh:mm aa", "from", "HH:mm:ss", "to");
                Date date = app.util.AppUtilsKt.toDate(time, "hh:mm aa");
                firstStart = date != null ? app.util.AppUtilsKt.formatTo(date, "HH:mm:ss") : time;
                firstDuration = first.getTime();
            } else {
                firstStart = null;
                firstDuration = null;
            }
            String secondStart;
            String secondDuration;
            if (second.getDayType() == 0) {
                String time = CommonHelpers.getCheckedData(second, "time", "hh:mm aa", "from", "HH:mm:ss", "to");
                Date date = app.util.AppUtilsKt.toDate(time, "hh:mm aa");
                secondStart = date != null ? app.util.AppUtilsKt.formatTo(date, "HH:mm:ss") : time;
                secondDuration = second.getTime();
            } else {
                secondStart = null;
                secondDuration = null;
            }
            // One timestamp serves as both the created and the modified date.
            String now = fragment.syncHelper.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String firstDate = fragment.startDateStr;
            // Each date is held as "yyyy-MM-dd" and sent in the longer ISO-like pattern. The raw
            // string is used if parsing gives null.
            Date firstParsed = CommonHelpers.parseDateChecked(firstDate, "time", "yyyy-MM-dd", "from", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "to",
                    firstDate, "yyyy-MM-dd");
            String firstDateIso = firstParsed != null ? app.util.AppUtilsKt.formatTo(firstParsed, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") : firstDate;
            String secondDate = fragment.endDateStr;
            Date secondParsed = CommonHelpers.parseDateChecked(secondDate, "time", "yyyy-MM-dd", "from", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "to",
                    secondDate, "yyyy-MM-dd");
            String secondDateIso = secondParsed != null ? app.util.AppUtilsKt.formatTo(secondParsed, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") : secondDate;
            ScheduleSwapRequest request = new ScheduleSwapRequest(0L, firstDateIso, first.getDayType(), firstStart, firstDuration,
                    secondDateIso, second.getDayType(), secondStart, secondDuration, fragment.remarkEditText.getText().toString(), "", 2,
                    now, now, 1, "");
            fragment.database.getScheduleRequestDao().insert(request);
            // Unlike the day-off save, the sync starts before the dialog is dismissed, though the
            // insert still comes first.
            SyncServiceV2.Companion.startSync(fragment.context, false);
            fragment.dismiss();
        } else {
            AppUtilsKt.showShortToastResource(fragment.context, R.string.something_went_wrong_reselect_schedule);
        }
    }
}

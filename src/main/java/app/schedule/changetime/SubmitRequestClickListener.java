/*
 * Validates a time change request from a ChangeTimeDialogFragment before asking for confirmation.
 * It loads the day summary for the fragment's start date and works out the current start and end
 * in "hh:mm aa". It rejects the entry if it is unchanged, overlaps the previous or next schedule,
 * or has no remarks. Only when every check passes does a yes/cancel alert open, whose yes button
 * hands off to ConfirmChangeTimeClickListener.
 */
package app.schedule.changetime;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.peldato.pplus2.migrated.R;

import app.cache.model.DaySummary;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

import java.util.Calendar;
import java.util.Date;

public final class SubmitRequestClickListener implements View.OnClickListener {
    public final ChangeTimeDialogFragment timeFragment;

    public SubmitRequestClickListener(ChangeTimeDialogFragment timeFragment) {
        this.timeFragment = timeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeTimeDialogFragment fragment = this.timeFragment;
        DaySummary daySummary = fragment.database.getDaySummaryDao().findByDate(fragment.startDateArg);
        // Without a summary the current schedule cannot be compared, so only a toast is shown.
        if (daySummary == null) {
            AppUtilsKt.showShortToastResource(fragment.context, R.string.something_went_wrong_select_schedule);
        } else {
            String startTime = CommonHelpers.getCheckedData(daySummary, "time", "HH:mm:ss", "from", "hh:mm aa", "to");
            Date date = app.util.AppUtilsKt.toDate(startTime, "HH:mm:ss");
            if (date != null) {
                startTime = app.util.AppUtilsKt.formatTo(date, "hh:mm aa");
            }
            // The current end is the start plus the scheduled length in seconds, so "08:00 AM"
            // plus 32400 seconds gives "05:00 PM".
            String endTime = AppUtilsKt.addToDateString(startTime, "hh:mm aa", "hh:mm aa", Calendar.SECOND,
                    fragment.database.getScheduleRequestDao().toSeconds(daySummary.getTime()));
            // The times are compared as display text, so the fragment's views must use the same
            // "hh:mm aa" form for an unchanged time to be caught.
            if (fragment.startTime.getText().toString().equals(startTime) && fragment.endTime.getText().toString().equals(endTime)) {
                AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.entered_time_same_current_schedule));
            } else if (fragment.isTimeConflicting(-1)) {
                AppUtilsKt.showShortToast(fragment.context, "Entered time is conflict with your previous schedule.");
            } else if (fragment.isTimeConflicting(1)) {
                AppUtilsKt.showShortToast(fragment.context, "Entered time is conflict with your next schedule.");
            } else if (CommonHelpers.getTextLength(fragment.remarks) == 0) {
                AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.remarks_is_required));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                builder.setTitle(R.string.alert_break_title);
                builder.setMessage(R.string.are_you_sure_you_want_to_submit_this_request);
                builder.setPositiveButton(fragment.getString(R.string.yes), new ConfirmChangeTimeClickListener(fragment));
                builder.setNegativeButton(fragment.getString(R.string.cancel), null);
                AppUtilsKt.showDialogSafely(fragment, builder.create());
            }
        }
    }
}

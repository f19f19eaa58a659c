/*
 * Opens a 12-hour TimePickerDialog preset from the fragment's selectedDate in HH:mm:ss form and
 * reports the chosen time to ScheduleTimeSetListener.
 */
package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Date;

import app.db.util.CommonHelpers;
import app.util.AppUtilsKt;

public final class TimeSetClickListener implements View.OnClickListener {
    public final ChangeTimeDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        ChangeTimeDialogFragment fragment = this.fragment;
        // When selectedDate is null it is filled from the endTime text, converted from hh:mm aa,
        // so 02:15 PM becomes 14:15:00; the raw text is kept if parsing yields null.
        if (fragment.selectedDate == null) {
            String applyTextFilter = CommonHelpers.validateTextNotNull(fragment.endTime, "time", "hh:mm aa", "from", "HH:mm:ss", "to");
            Date date = AppUtilsKt.toDate(applyTextFilter, "hh:mm aa");
            fragment.selectedDate = date != null ? AppUtilsKt.formatTo(date, "HH:mm:ss") : applyTextFilter;
        }
        // Characters 0-1 give the hour and 3-4 the minute, so 14:15:00 opens the picker at 14 and
        // 15.
        new TimePickerDialog(fragment.context, new ScheduleTimeSetListener(fragment), Integer.parseInt(fragment.selectedDate.substring(0, 2)), Integer.parseInt(fragment.selectedDate.substring(3, 5)), false).show();
    }

    public TimeSetClickListener(ChangeTimeDialogFragment changeTimeDialogFragment) {
        this.fragment = changeTimeDialogFragment;
    }
}

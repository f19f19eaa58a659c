package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.view.View;

import app.db.util.CommonHelpers;
import app.util.AppUtilsKt;

import java.util.Date;

public final class TimePickerClickListener implements View.OnClickListener {
    public final ChangeTimeDialogFragment timeFragment;

    public TimePickerClickListener(ChangeTimeDialogFragment timeFragment) {
        this.timeFragment = timeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeTimeDialogFragment fragment = this.timeFragment;
        // selectedTime is derived from the shown text only once, then reused on later clicks.
        if (fragment.selectedTime == null) {
            String time = CommonHelpers.validateTextNotNull(fragment.startTime, "time", "hh:mm aa", "from", "HH:mm:ss", "to");
            Date date = AppUtilsKt.toDate(time, "hh:mm aa");
            fragment.selectedTime = date != null ? app.util.AppUtilsKt.formatTo(date, "HH:mm:ss") : time;
        }
        // selectedTime must be HH:mm:ss: characters 0-2 give the hour and 3-5 the minute, so
        // "14:05:00" gives 14 and 5. false selects a 12-hour picker.
        new TimePickerDialog(fragment.context, new SelectedTimeSetListener(fragment), Integer.parseInt(fragment.selectedTime.substring(0, 2)),
                Integer.parseInt(fragment.selectedTime.substring(3, 5)), false).show();
    }
}

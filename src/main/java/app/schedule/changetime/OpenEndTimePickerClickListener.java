/*
 * Opens a 12-hour TimePickerDialog for the permanent request's end time and hands the pick to
 * ShiftTimeSetListener. The picker starts at the last end time or, before any pick, at the
 * session's current time.
 */
package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.view.View;

public final class OpenEndTimePickerClickListener implements View.OnClickListener {
    public final SchedulePermanentRequestDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SchedulePermanentRequestDialog requestDialog = this.dialog;
        if (requestDialog.endTime == null) {
            requestDialog.endTime = requestDialog.session.currentTime().format("HH:mm:ss");
        }
        // Characters 0 to 2 give the hour and 3 to 5 the minute, so endTime must be shaped like
        // "HH:mm:ss": "14:05:00" opens at 14 and 5.
        new TimePickerDialog(requestDialog.context, new ShiftTimeSetListener(requestDialog), Integer.parseInt(requestDialog.endTime.substring(0, 2)), Integer.parseInt(requestDialog.endTime.substring(3, 5)), false).show();
    }

    public OpenEndTimePickerClickListener(SchedulePermanentRequestDialog dialog) {
        this.dialog = dialog;
    }
}

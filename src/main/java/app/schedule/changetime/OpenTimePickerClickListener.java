/*
 * Click handler that opens a 12-hour time picker for the start time, seeded from the dialog's
 * stored start time.
 */
package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.view.View;

public final class OpenTimePickerClickListener implements View.OnClickListener {
    public final SchedulePermanentRequestDialog dialog;

    public OpenTimePickerClickListener(SchedulePermanentRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SchedulePermanentRequestDialog requestDialog = this.dialog;
        // With no start time yet, the session's current time is stored in HH:mm:ss form, so that
        // later openings reuse it; "14:30:00" seeds hour 14, minute 30.
        if(requestDialog.startTime == null) {
            requestDialog.startTime = requestDialog.session.getFirst().formatNow("HH:mm:ss");
        }

        (new TimePickerDialog(requestDialog.context, new StartTimeSetListener(requestDialog), Integer.parseInt(requestDialog.startTime.substring(0, 2)), Integer.parseInt(requestDialog.startTime.substring(3, 5)), false)).show();
    }
}

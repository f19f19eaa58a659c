package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.view.View;

/**
 * Opens the start-time picker of the date-range change; TimeSetListener keeps the pick in
 * selectedTime and shows it in startTimeView.
 */
public final class StartTimeLayoutClickListener implements View.OnClickListener {

    public final ChangeTimeDialog fragment;

    public StartTimeLayoutClickListener(ChangeTimeDialog changeTimeDialog) {
        this.fragment = changeTimeDialog;
    }

    @Override
    public final void onClick(View view) {
        ChangeTimeDialog fragment = this.fragment;
        // Before any pick the picker opens at the current time, "HH:mm:ss".
        if (fragment.selectedTime == null) {
            fragment.selectedTime = fragment.preferences.clock().formatNow("HH:mm:ss");
        }
        new TimePickerDialog(fragment.context, new TimeSetListener(fragment), Integer.parseInt(fragment.selectedTime.substring(0, 2)), Integer.parseInt(fragment.selectedTime.substring(3, 5)), false).show();
    }
}

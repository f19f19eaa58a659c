package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.view.View;

public final class EndTimeLayoutClickListener implements View.OnClickListener {

    public final ChangeTimeDialog fragment;

    public EndTimeLayoutClickListener(ChangeTimeDialog changeTimeDialog) {
        this.fragment = changeTimeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeTimeDialog fragment = this.fragment;
        // selectedEndTime holds the last picked end time as "HH:mm:ss". Before any pick it falls
        // back to the current time.
        if (fragment.selectedEndTime == null) {
            fragment.selectedEndTime = fragment.preferences.clock().formatNow("HH:mm:ss");
        }
        // Reads the hour from characters 0-2 and the minute from 3-5, so "14:05:00" opens at 14
        // and 5. false selects the 12-hour picker.
        new TimePickerDialog(fragment.context, new EndTimeSetListener(fragment), Integer.parseInt(fragment.selectedEndTime.substring(0, 2)), Integer.parseInt(fragment.selectedEndTime.substring(3, 5)), false).show();
    }
}

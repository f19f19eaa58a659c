/*
 * Click handler that closes the change-time dialog by calling returnToSchedule(false) on the
 * ChangeTimeDialog it holds.
 */
package app.schedule.changetime;

import android.view.View;

public final class CancelClickListener2 implements View.OnClickListener {

    public final ChangeTimeDialog fragment;

    public CancelClickListener2(ChangeTimeDialog changeTimeDialog) {
        this.fragment = changeTimeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.returnToSchedule(false);
    }
}

/*
 * Closes the SchedulePermanentRequestDialog it was built with on each click of the bound view.
 * Nothing in that dialog is saved first.
 */
package app.schedule.changetime;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final SchedulePermanentRequestDialog shiftFragment;

    public CloseClickListener(SchedulePermanentRequestDialog shiftFragment) {
        this.shiftFragment = shiftFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.shiftFragment.dismiss();
    }
}

/*
 * Closes the SwapScheduleRequestDialog it was built with on each click of the bound view. Nothing
 * typed in that dialog is written before dismiss.
 */
package app.schedule.changetime;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final SwapScheduleRequestDialog remarksFragment;

    public CancelClickListener(SwapScheduleRequestDialog remarksFragment) {
        this.remarksFragment = remarksFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.remarksFragment.dismiss();
    }
}

/*
 * Close handler for a ChangeTimeDialogFragment: a click on the view it is attached to dismisses
 * the held fragment.
 */
package app.schedule.changetime;

import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
    public final ChangeTimeDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }

    public CancelDialogListener(ChangeTimeDialogFragment changeTimeDialogFragment) {
        this.fragment = changeTimeDialogFragment;
    }
}

/*
 * Closes its DayoffChangeDialogFragment on click, but only while the fragment still has a dialog.
 */
package app.schedule.changetime;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final DayoffChangeDialogFragment fragment;

    public DismissClickListener(DayoffChangeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogFragment dialogFragment = this.fragment;
        if (dialogFragment.getDialog() != null) {
            // An IllegalStateException from dismiss is logged at debug level and swallowed, so the
            // click does not crash the screen.
            try {
                dialogFragment.dismiss();
            } catch (IllegalStateException e) {
                timber.log.Timber.d(e);
            }
        }
    }
}

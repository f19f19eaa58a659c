/*
 * Closes the BreakDialogFragment when the attached view is tapped.
 */
package app.attendance.breakdialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class ProgressDismissClickListener implements View.OnClickListener {
    public final BreakDialogFragment fragment;

    public ProgressDismissClickListener(BreakDialogFragment breakDialogFragment) {
        this.fragment = breakDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment dialogFragment = this.fragment;
        // Dismissal is skipped when the fragment has no dialog.
        if (dialogFragment.getDialog() != null) {
            try {
                dialogFragment.dismiss();
            } catch (IllegalStateException e) {
                timber.log.Timber.d(e);
            }
        }
    }
}

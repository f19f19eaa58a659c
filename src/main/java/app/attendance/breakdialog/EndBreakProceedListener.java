/*
 * Handles Proceed on the end-of-break warning from BreakButtonClickListener by opening the
 * fragment's end-of-break dialog, the step taken directly when no warning is needed.
 */
package app.attendance.breakdialog;

import android.content.DialogInterface;

public final class EndBreakProceedListener implements DialogInterface.OnClickListener {
    public final BreakDialogFragment fragment;

    public EndBreakProceedListener(BreakDialogFragment breakDialogFragment) {
        this.fragment = breakDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.showEndBreakDialog();
    }
}

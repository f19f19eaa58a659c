package app.attendance.breakdialog;

import android.view.View;

import r1.r.b.l;

/**
 * Closes the break dialog from a view click.
 */
public final class ProgressDismissClickListener implements View.OnClickListener {
    public final BreakDialogFragment fragment;

    public ProgressDismissClickListener(BreakDialogFragment breakDialogFragment) {
        this.fragment = breakDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        l dialogFragment = this.fragment;
        // This null check and catch match SaveBreakEndListener. An IllegalStateException is
        // logged, not rethrown.
        if (dialogFragment.q0_2 != null) {
            try {
                dialogFragment.dismiss();
            } catch (IllegalStateException e) {
                f2.a.a.d.d(e);
            }
        }
    }
}

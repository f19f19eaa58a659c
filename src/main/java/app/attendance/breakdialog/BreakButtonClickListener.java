/*
 * Routes a tap on the break button of BreakDialogFragment to the start or end flow. The fragment's
 * breakState picks the flow: BREAK_START leads to showStartBreakDialog, and any other state leads
 * to showEndBreakDialog. When isOnBreak() returns true, a warning dialog built from the
 * mock-location strings appears first, and the next step waits on its buttons. Proceed continues
 * through StartBreakProceedListener or EndBreakProceedListener. Cancel stops location updates
 * through the matching cancel listener.
 */
package app.attendance.breakdialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.AppUtilsKt;
import app.core.main.state.BreakState;

import com.peldato.pplus2.migrated.R;

public final class BreakButtonClickListener implements View.OnClickListener {
    public final BreakDialogFragment fragment;

    public BreakButtonClickListener(BreakDialogFragment breakDialogFragment) {
        this.fragment = breakDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        BreakDialogFragment breakDialogFragment = this.fragment;
        breakDialogFragment.binding.rootView.getContext();
        // SaveBreakStartListener sets breakState to BREAK_END once a break is saved, so after a
        // break starts, the same button switches to the end flow.
        if (breakDialogFragment.breakState == BreakState.BREAK_START) {
            if (breakDialogFragment.isOnBreak()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(breakDialogFragment.contextWrapper);
                // The dialog is not cancelable, so the user must pick Cancel or Proceed; a back
                // press or an outside tap cannot close it with the flow undecided.
                builder.setCancelable(false);
                builder.setTitle(breakDialogFragment.getString(R.string.mock_location_detected));
                builder.setMessage(breakDialogFragment.getString(R.string.disable_mock_location_rationale));
                builder.setNegativeButton(android.R.string.cancel, new CancelMockLocationStartListener(breakDialogFragment));
                builder.setPositiveButton(R.string.proceed, new StartBreakProceedListener(breakDialogFragment));
                // The return stops showStartBreakDialog from also running before the user answers
                // the warning.
                AppUtilsKt.showDialogSafely(breakDialogFragment, builder.create());
                return;
            }
            breakDialogFragment.showStartBreakDialog();
        } else if (breakDialogFragment.isOnBreak()) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(breakDialogFragment.contextWrapper);
            builder2.setCancelable(false);
            builder2.setTitle(breakDialogFragment.getString(R.string.mock_location_detected));
            builder2.setMessage(breakDialogFragment.getString(R.string.disable_mock_location_rationale));
            builder2.setNegativeButton(android.R.string.cancel, new CancelMockLocationEndListener(breakDialogFragment));
            builder2.setPositiveButton(R.string.proceed, new EndBreakProceedListener(breakDialogFragment));
            AppUtilsKt.showDialogSafely(breakDialogFragment, builder2.create());
        } else {
            // No warning is shown here, so the end-of-break dialog opens directly.
            breakDialogFragment.showEndBreakDialog();
        }
    }
}

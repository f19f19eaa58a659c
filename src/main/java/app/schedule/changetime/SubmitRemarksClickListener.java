/*
 * Checks a swap request before anything is written. Empty remarks only produce a toast. Otherwise
 * a yes/cancel confirmation opens, and its yes button hands the SwapScheduleRequestDialog to
 * ConfirmSwapClickListener, which does the write.
 */
package app.schedule.changetime;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.peldato.pplus2.migrated.R;

import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

public final class SubmitRemarksClickListener implements View.OnClickListener {
    public final SwapScheduleRequestDialog remarksFragment;

    public SubmitRemarksClickListener(SwapScheduleRequestDialog remarksFragment) {
        this.remarksFragment = remarksFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SwapScheduleRequestDialog fragment = this.remarksFragment;
        // Remarks are required, so an empty box stops here and nothing is stored.
        if (CommonHelpers.getTextLength(fragment.remarkEditText) == 0) {
            AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.remarks_is_required));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
            builder.setTitle(R.string.alert_break_title);
            builder.setMessage(R.string.are_you_sure_you_want_to_submit_this_request);
            builder.setPositiveButton(fragment.getString(R.string.yes), new ConfirmSwapClickListener(fragment));
            // A null listener means cancel just closes the alert and leaves the swap dialog open.
            builder.setNegativeButton(fragment.getString(R.string.cancel), null);
            AppUtilsKt.showDialogSafely(fragment, builder.create());
        }
    }
}

/*
 * Submit handler for the change-time form. It checks that both times were chosen, that the range
 * does not conflict with the neighbouring schedules and that remarks are filled. It then asks for
 * confirmation, and ConfirmClickListener handles the positive button.
 */
package app.schedule.changetime;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.migrated.R;

public final class SubmitClickListener implements View.OnClickListener {

    public final ChangeTimeDialog fragment;

    public SubmitClickListener(ChangeTimeDialog changeTimeDialog) {
        this.fragment = changeTimeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeTimeDialog fragment = this.fragment;
        // A time view still showing its placeholder string means no time was picked. The first
        // failing check shows a toast and returns, so the alert appears only after all checks
        // pass.
        if (fragment.startTimeView.getText().toString().equals(fragment.getString(R.string.select_start_time))) {
            AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.declare_start_time));
            return;
        }
        if (fragment.startTimeView.getText().toString().equals(fragment.getString(R.string.select_start_time))) {
            AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.declare_start_time));
            return;
        }
        if (fragment.endTimeView.getText().toString().equals(fragment.getString(R.string.select_end_time))) {
            AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.declare_end_time));
            return;
        }
        // Offset -1 with startDate reports a clash with the previous schedule; offset 1 with
        // endDate reports a clash with the next one.
        if (fragment.isTimeConflict(fragment.startDate, -1)) {
            AppUtilsKt.showShortToast(fragment.context, "Entered time is conflict with your previous schedule of your selected range.");
            return;
        }
        if (fragment.isTimeConflict(fragment.endDate, 1)) {
            AppUtilsKt.showShortToast(fragment.context, "Entered time is conflict with your next schedule of your selected range.");
            return;
        }
        // Remarks made only of whitespace count as empty.
        if (CommonHelpers.getTrimmedLength(fragment.remarksEdit) == 0) {
            AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.remarks_is_required));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        builder.setTitle(R.string.alert_break_title);
        builder.setMessage(R.string.are_you_sure_you_want_to_submit_this_request);
        builder.setPositiveButton(fragment.getString(R.string.yes), new ConfirmClickListener(fragment));
        // Cancel has no listener, so it only closes the alert and leaves the form as it was.
        builder.setNegativeButton(fragment.getString(R.string.cancel), null);
        AppUtilsKt.showDialogSafely(fragment, builder.create());
    }
}

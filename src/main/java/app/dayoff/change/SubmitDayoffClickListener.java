/*
 * Validates the change-request form when submit is tapped. Only when every check passes does it
 * show a confirmation dialog, whose yes button stores the request through
 * ConfirmDayoffClickListener. The checks run in a fixed order and stop at the first failure, each
 * showing a short toast. The order is: original day chosen, proposed day chosen, reason chosen,
 * and then no selection error left visible by the two spinner listeners.
 */
package app.dayoff.change;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.dayoff.activity.ChangeDayoffActivity;
import com.peldato.pplus2.migrated.R;

public class SubmitDayoffClickListener implements View.OnClickListener {

    public final ChangeDayoffActivity activity;

    public SubmitDayoffClickListener(ChangeDayoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.originalSpinner.getSelectedItem() != null) {
            // The spinners' hint labels (current_dayoff, proposed_dayoff and select_reason) count
            // as no selection, and so does an empty original label.
            if (activity.originalSpinner.getSelectedItem().toString().equals(activity.getResources().getString(R.string.current_dayoff))) {
                AppUtilsKt.showShortToast(activity, activity.getResources().getString(R.string.current_dayoff_error));
            } else if (activity.originalSpinner.getSelectedItem().toString().length() < 1) {
                AppUtilsKt.showShortToast(activity, activity.getResources().getString(R.string.no_dayoff_error));
            } else if (activity.proposedSpinner.getSelectedItem().toString().equals(activity.getResources().getString(R.string.proposed_dayoff))) {
                AppUtilsKt.showShortToast(activity, activity.getResources().getString(R.string.proposed_dayoff_error));
            } else if (activity.reasonSpinner.getSelectedItem() != null) {
                if (activity.reasonSpinner.getSelectedItem().toString().equals(activity.getResources().getString(R.string.select_reason))) {
                    AppUtilsKt.showShortToast(activity, activity.getResources().getString(R.string.reason_error));
                } else if (activity.originalDayoffError.getVisibility() == View.VISIBLE || activity.proposedDayoffError.getVisibility() == View.VISIBLE) {
                    AppUtilsKt.showShortToast(activity, activity.getString(R.string.selection_pending_error));
                } else {
                    String alertMessage = activity.getString(R.string.alert_request_confirmation);
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
                    alertBuilder.setTitle(R.string.alert_break_title);
                    alertBuilder.setMessage(alertMessage);

                    alertBuilder.setPositiveButton(activity.getString(R.string.yes), new ConfirmDayoffClickListener(activity));
                    // The cancel button uses the shared listener that does nothing, so dismissing
                    // just closes the dialog and nothing is saved.
                    alertBuilder.setNegativeButton(activity.getString(R.string.cancel), CancelClickListener.INSTANCE);
                    AppUtilsKt.showDialogSafely(activity, alertBuilder.create());
                }
            } else {
                AppUtilsKt.showShortToast(activity, activity.getResources().getString(R.string.reason_error));
            }
        } else {
            // A null original selection, for example from an empty spinner, reports the no-day-off
            // error.
            AppUtilsKt.showShortToast(activity, activity.getResources().getString(R.string.no_dayoff_error));
        }
    }
}

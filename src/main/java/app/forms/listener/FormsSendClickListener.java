/*
 * Handles the send tap on the forms screen. The location check runs first and returns early.
 * Otherwise the buttons are disabled and a modal dialog asks for confirmation, using
 * FormsResetConfirmListener on yes and FormsCancelDialogListener on cancel to re-enable the
 * buttons.
 */
package app.forms.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.forms.activity.FormsActivity;
import com.peldato.pplus2.migrated.R;

public final class FormsSendClickListener implements View.OnClickListener {
    public final FormsActivity activity;

    public FormsSendClickListener(FormsActivity formsActivity) {
        this.activity = formsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.requiresLocation() && this.activity.isLocationMissing()) {
            this.activity.showLocationRequiredDialog();
            return;
        }
        // Disabled before the dialog shows, so another tap cannot open a second confirmation.
        this.activity.setButtonsEnabled(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(R.string.send_confirmation_title));
        builder.setMessage(this.activity.getString(R.string.send_confirmation_body));
        builder.setPositiveButton(this.activity.getString(R.string.yes), new FormsResetConfirmListener(this.activity));
        builder.setNegativeButton(this.activity.getString(R.string.cancel), new FormsCancelDialogListener(this.activity));
        builder.setCancelable(false);
        AppUtilsKt.showDialogSafely(this.activity, builder.create());
    }
}

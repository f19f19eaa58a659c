/*
 * Dialog click handler that only re-enables the forms activity's buttons. FormsSendClickListener
 * uses it as the cancel button to undo the disabling done before its confirmation dialog appears.
 */
package app.forms.listener;

import android.content.DialogInterface;

import com.peldato.pplus2.forms.activity.FormsActivity;

public final class FormsCancelDialogListener implements DialogInterface.OnClickListener {
    public final FormsActivity activity;

    public FormsCancelDialogListener(FormsActivity formsActivity) {
        this.activity = formsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.setButtonsEnabled(true);
    }
}

/*
 * Dialog click handler that re-enables the forms activity's buttons and then runs the activity's
 * back navigation.
 */
package app.forms.listener;

import android.content.DialogInterface;

import com.peldato.pplus2.forms.activity.FormsActivity;

public final class FormsExitDialogListener implements DialogInterface.OnClickListener {
    public final FormsActivity activity;

    public FormsExitDialogListener(FormsActivity formsActivity) {
        this.activity = formsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.setButtonsEnabled(true);
        // Buttons are re-enabled first, so they are not left disabled if back handling keeps the
        // activity open.
        this.activity.onBackPressed();
    }
}

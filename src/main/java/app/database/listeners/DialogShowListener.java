/*
 * Wires the positive button of an already shown password dialog to PasswordSubmitListener. The
 * click listener is set on the Button itself, not through the builder, which replaces the dialog's
 * own button handling. A click therefore no longer closes the dialog by itself, and the submit
 * listener decides when to dismiss it.
 */
package app.database.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener{
    public final ManageDatabaseActivity activity;
    public final EditText passwordInput;
    public final AlertDialog dialog;
    public final Context context;

    public DialogShowListener(ManageDatabaseActivity activity, EditText passwordInput, AlertDialog dialog, Context context){
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // getButton only returns the button once the dialog has been shown, which is why this runs
        // from the show callback.
        Button b = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new PasswordSubmitListener(activity, passwordInput, this.dialog, this.context));
    }
}

/*
 * Checks the trimmed password and, on a match, clears device data in the background behind a
 * loading dialog. It sits directly on the dialog's positive button, so a wrong entry leaves the
 * password dialog open and shows a toast. A correct entry shows a non-cancelable loading dialog
 * and starts ResetDataCoroutine with a ClearDataHandler and a ResetSuccessCallback that holds the
 * loading dialog. It then closes the password dialog.
 */
package app.database.listeners;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import app.ui.AppUtilsKt;
import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.migrated.R;

public final class PasswordSubmitListener implements View.OnClickListener{
    public final ManageDatabaseActivity activity;
    public final EditText passwordInput;
    public final AlertDialog dialog;
    public final Context context;

    public PasswordSubmitListener(ManageDatabaseActivity activity, EditText passwordInput, AlertDialog dialog, Context context){
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if(!passwordInput.getText().toString().trim().equals("DEVELOPER_PASSWORD_PLACEHOLDER")) {
            AppUtilsKt.showShortToast(this.context, this.context.getString(R.string.incorrect_password));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
            builder.setView(R.layout.modal_loading);
            builder.setCancelable(false);
            AlertDialog loadingDialog = builder.create();
            // The loading dialog is shown before the coroutine starts and is handed to the
            // callback, which dismisses it once the reset reports success.
            AppUtilsKt.showDialogSafely(this.activity, loadingDialog);
            ClearDataHandler handler = new ClearDataHandler(this.activity, this.activity.logger, this.activity.sessionStore);
            ResetSuccessCallback successCallback = new ResetSuccessCallback(this.activity, loadingDialog);
            // Clear the data in the background and report back through the callback
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetDataCoroutine(handler, successCallback, null));
            // GlobalScope ties the launched reset to no lifecycle, so it keeps running after this
            // dialog is dismissed here or after the activity finishes.
            dialog.dismiss();
        }
    }
}

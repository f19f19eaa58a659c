/*
 * Gates developer mode behind repeated clicks and a password. Once the DEBUG_ENABLED flag is
 * stored in the activity's logger, clicks only show a toast. Otherwise each click raises the
 * activity's retryCount. Lower counts go through the click throttle, and the click that brings the
 * count to 10 or more opens a password dialog whose OK button is handled by PasswordCheckListener.
 */
package app.database.listeners;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.ui.AppUtilsKt;
import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DeveloperModeClickListener implements View.OnClickListener {
    public final ManageDatabaseActivity activity;

    public DeveloperModeClickListener(ManageDatabaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.logger.getBoolean("DEBUG_ENABLED",false)){
            AppUtilsKt.showShortToast(activity, activity.getString(R.string.developer_mode_enabled));
        } else {
            // The count lives on the activity, not on this listener. For example, clicks 1 to 9
            // give counts 1 to 9, all below 10, and the tenth click opens the dialog.
            activity.retryCount+=1;
            if(activity.retryCount < 10){
                activity.clickThrottle.debounce(new ResetVersionRunnable(activity));
            } else {
                View dialogView = activity.getLayoutInflater().inflate(R.layout.modal_text_input, null);
                EditText passwordInput = dialogView.findViewById(R.id.etInput);
                TextInputLayout inputLayout = dialogView.findViewById(R.id.tilInput);
                // Combining the text class with the password variation masks the typed characters,
                // and the layout's toggle lets the user reveal them.
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                inputLayout.setPasswordVisibilityToggleEnabled(true);

                AlertDialog.Builder passwordDialogBuilder = new AlertDialog.Builder(activity);
                String title = activity.getString(R.string.enter_password);
                AlertDialog.Builder params = passwordDialogBuilder;
                params.setTitle(title);
                params.setView(dialogView);
                // Not cancelable, so back or an outside touch cannot close it; only OK or Cancel
                // do. The null Cancel listener leaves just the builder button's own dismiss.
                params.setCancelable(false);

                passwordDialogBuilder.setPositiveButton(android.R.string.ok, new PasswordCheckListener(activity, passwordInput));
                passwordDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                AppUtilsKt.showDialogSafely(activity, passwordDialogBuilder.create());
            }
        }
    }
}

/*
 * Handles OK in the developer-mode password dialog. An exact match with a fixed string stores
 * DEBUG_ENABLED as true in the activity's logger, shows a confirmation toast, closes the dialog
 * and starts Timber debug logging. Any other input only shows an invalid-password toast.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.AppUtilsKt;
import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.migrated.R;

import timber.log.Timber;

public final class PasswordCheckListener implements DialogInterface.OnClickListener {
    public final ManageDatabaseActivity activity;
    public final EditText passwordInput;

    public PasswordCheckListener(ManageDatabaseActivity activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike PasswordSubmitListener, the input is not trimmed, so leading or trailing spaces
        // fail the check.
        if(passwordInput.getText().toString().equals("DEVELOPER_PASSWORD_PLACEHOLDER")) {
            // DeveloperModeClickListener checks this stored flag, so later clicks go straight to
            // the enabled toast.
            activity.logger.put("DEBUG_ENABLED", Boolean.TRUE);
            AppUtilsKt.showShortToast(activity, activity.getString(R.string.developer_mode_enabled));
            dialog.dismiss();
            // Plant a new logging tree into the forest
            Timber.plant(new Timber.DebugTree());
        } else {
            AppUtilsKt.showShortToast(activity, activity.getString(R.string.invalid_password));
        }
    }
}

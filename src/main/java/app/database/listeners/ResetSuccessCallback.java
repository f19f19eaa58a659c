/*
 * Called back once the device-data reset succeeds. It shows a non-cancelable dialog saying all
 * data was cleared and asking the user to restart the app by name, and wires its OK button to
 * RestartAppClickListener. It then dismisses the loading dialog it was given.
 */
package app.database.listeners;

import androidx.appcompat.app.AlertDialog;

import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;
import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.migrated.R;

public final class ResetSuccessCallback implements kotlin.jvm.functions.Function0<Object> {
    public final ManageDatabaseActivity activity;
    public final AlertDialog dialog;

    public ResetSuccessCallback(ManageDatabaseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.success);
        StringBuilder message = CommonHelpers.newBuilderWithString("All device data has been cleared, please restart ");
        String title = activity.getString(R.string.app_name);
        String translated = message.append(title).toString();
        AlertDialog.Builder params = builder;
        params.setMessage(translated);
        // Not cancelable, so the only way out is OK, which goes to the restart listener.
        params.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new RestartAppClickListener(activity));
        AppUtilsKt.showDialogSafely(activity, builder.create());
        // The success dialog is shown before the loading dialog is removed, so the screen is never
        // left with no dialog in between.
        dialog.dismiss();
        // The return value carries nothing; null only satisfies Function0.
        return null;
    }
}

package app.database.listeners;

import androidx.appcompat.app.AlertController;

import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;
import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.migrated.R;

/**
 * Runs once the device data is cleared, and replaces the loading dialog with a message whose OK
 * restarts through KillAppActivity.
 */
public final class ResetSuccessCallback implements h1.w.b.a {
    public final ManageDatabaseActivity activity;
    public final r1.b.c.h dialog;

    public ResetSuccessCallback(ManageDatabaseActivity activity, r1.b.c.h dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Object d() {
        r1.b.c.h.a builder = new r1.b.c.h.a(activity);
        builder.l(R.string.success);
        StringBuilder message = CommonHelpers.newBuilderWithString("All device data has been cleared, please restart ");
        String title = activity.getString(R.string.app_name);
        // For example, "All device data has been cleared, please restart " followed by the app
        // name.
        String translated = message.append(title).toString();
        AlertController.b params = builder.a;
        params.g = translated;
        params.n = false;
        builder.h(android.R.string.ok, new RestartAppClickListener(activity));
        AppUtilsKt.showDialogSafely(activity, builder.a());
        // The loading dialog is closed only after the success dialog is shown.
        dialog.dismiss();
        return null;
    }
}

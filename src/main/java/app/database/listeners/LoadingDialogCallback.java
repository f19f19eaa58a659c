package app.database.listeners;

import androidx.appcompat.app.AlertDialog;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.migrated.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Gets the answer of the connection check: closes the loading dialog and runs the connectivity
 * report, which shows its own progress and then the details.
 */
public final class LoadingDialogCallback implements Function1<Boolean, Unit> {

    public final ManageDatabaseActivity activity;
    public final AlertDialog dialog;

    public LoadingDialogCallback(ManageDatabaseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(Boolean available) {
        dialog.dismiss();
        String message = activity.getString(available ? R.string.available : R.string.not_available);
        activity.new ConnectionCheckTask(message, activity.logger).execute();
        return Unit.INSTANCE;
    }
}

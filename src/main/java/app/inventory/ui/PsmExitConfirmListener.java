/*
 * Dialog button handler that dismisses the dialog, starts a sync with false as its flag, and
 * finishes the PSM activity.
 */
package app.inventory.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.sync.SyncServiceV2;

import java.util.Objects;

public final class PsmExitConfirmListener implements DialogInterface.OnClickListener {
    public final InventoryPsmActivity activity;

    public PsmExitConfirmListener(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // The dialog is dismissed before finish, so it does not outlive the activity's window.
        dialog.dismiss();
        // The sync starts while the activity is still unfinished and usable as a context.
        SyncServiceV2.Companion.startSync(activity, false);
        activity.finish();
    }
}

/*
 * Observes a locked flag. When the flag becomes true, it shows a dialog saying the transaction is
 * locked and finalized, and that dialog's OK button starts a sync and closes the activity through
 * PsmExitConfirmListener.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import androidx.lifecycle.Observer;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.migrated.R;

import java.util.Objects;

public final class LockedTransactionObserver implements Observer {
    public final InventoryPsmActivity activity;

    public LockedTransactionObserver(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(inventoryPsmActivity);
        // Null and false are both ignored, so only an explicit true shows the dialog.
        if (bool != null && bool.booleanValue()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(inventoryPsmActivity);

            // Not cancelable, so neither back nor an outside tap can dismiss it; OK is the only
            // way out.
            builder.setCancelable(false);
            builder.setMessage(R.string.transaction_locked_and_finalized);
            builder.setPositiveButton(R.string.ok, new PsmExitConfirmListener(inventoryPsmActivity));
            AppUtilsKt.showDialogSafely(inventoryPsmActivity, builder.create());
        }
    }
}

package app.inventory.ui;

import androidx.appcompat.app.AlertController;
import androidx.lifecycle.Observer;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.migrated.R;

import java.util.Objects;

/**
 * Observes a Boolean flag. When it is true, shows a dialog saying the transaction is locked and
 * finalized.
 */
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
        // A null or false value shows nothing.
        if (bool != null && bool.booleanValue()) {
            r1.b.c.h.a builder = new r1.b.c.h.a(inventoryPsmActivity);

            AlertController.b bVar = builder.a;
            bVar.n = false;
            builder.c(R.string.transaction_locked_and_finalized);
            // OK runs PsmExitConfirmListener, which starts a sync and finishes the activity.
            builder.h(R.string.ok, new PsmExitConfirmListener(inventoryPsmActivity));
            AppUtilsKt.showDialog(inventoryPsmActivity, builder.a());
        }
    }
}

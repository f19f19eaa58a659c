/*
 * Confirm handler that dismisses the dialog and then sets the view model's titleLiveData to null.
 * Every observer of that value therefore receives a null emission.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.Objects;

public final class PsmResetConfirmListener implements DialogInterface.OnClickListener {
    public final InventoryPsmActivity activity;

    public PsmResetConfirmListener(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        Objects.requireNonNull(inventoryPsmActivity);
        dialog.dismiss();
        inventoryPsmActivity.viewModel.titleLiveData.setValue(null);
    }
}

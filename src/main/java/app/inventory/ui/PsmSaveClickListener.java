/*
 * Click listener that saves lot quantities for the view model's area id. The id is read at click
 * time, not when the listener is made.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmSaveClickListener implements View.OnClickListener {
    public final InventoryPsmActivity activity;

    public PsmSaveClickListener(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        inventoryPsmActivity.viewModel.saveLotQuantities(inventoryPsmActivity.viewModel.getAreaId());
    }
}

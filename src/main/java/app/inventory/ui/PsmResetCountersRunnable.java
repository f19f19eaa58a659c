/*
 * Clears the view model's selection: area and type ids go to 0, the serial filter to null, and the
 * activity's display mode to 0.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmResetCountersRunnable implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmResetCountersRunnable(InventoryPsmActivity inventoryPsmActivity) {
        this.activity = inventoryPsmActivity;
    }

    @Override
    public final void run() {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        // postValue works from the background executor, but the values reach observers later on
        // the main thread, possibly after setDisplayMode below.
        inventoryPsmActivity.viewModel.selectionManager.areaId.postValue(0L);
        inventoryPsmActivity.viewModel.selectionManager.typeId.postValue(0L);
        inventoryPsmActivity.viewModel.selectionManager.serialFilter.postValue(null);
        inventoryPsmActivity.setDisplayMode(0);
    }
}

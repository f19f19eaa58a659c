/*
 * Hides the loading bar, then either opens the item search screen for the selected items or, when
 * none are selected, calls updateListVisibility(0, 0).
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryItemSearchActivity;
import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;

import app.inventory.model2.Item;

import java.util.List;

public final class PsmSearchRunnable implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmSearchRunnable(InventoryPsmActivity inventoryPsmActivity) {
        this.activity = inventoryPsmActivity;
    }

    @Override
    public final void run() {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        inventoryPsmActivity.binding.pbLoading.setVisibility(View.INVISIBLE);
        int size = inventoryPsmActivity.viewModel.selectionManager.items.size();
        int i = 0;
        if (size > 0) {
            PsmViewModel psmViewModel = inventoryPsmActivity.viewModel;
            int itemsType = psmViewModel.getStatus();
            // Status 4 first copies the view model's area id into the selection; setValue needs
            // the main thread.
            if (itemsType == 4) {
                psmViewModel.selectionManager.areaId.setValue(psmViewModel.getAreaId());
            }
            long ownerId = inventoryPsmActivity.getOwnerId();
            Long cycleId = inventoryPsmActivity.getCycleId();
            String date = inventoryPsmActivity.getDate();
            List<Item> list = inventoryPsmActivity.viewModel.selectionManager.items;
            // The ids are copied in list order into a long array for newIntent.
            long[] ids = new long[list.size()];
            while (i < ids.length) {
                ids[i] = list.get(i).getId();
                i++;
            }
            // Request code 101 marks the result when the search screen returns; the return skips
            // the empty-list call below.
            inventoryPsmActivity.startActivityForResult(InventoryItemSearchActivity.newIntent(inventoryPsmActivity, 0L, ownerId, cycleId, date, 4, ids, false), 101);
            return;
        }
        inventoryPsmActivity.updateListVisibility(0, 0);
    }
}

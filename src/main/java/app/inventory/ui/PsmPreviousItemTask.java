/*
 * Moves the PSM selection to the previous item, wrapping from the first to the last, and selects
 * that item by id. With no items, it resets list visibility and hides the loading bar.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import app.inventory.count.InventoryCountViewModel;
import app.inventory.model2.Item;

public final class PsmPreviousItemTask implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmPreviousItemTask(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InventoryPsmActivity activity = this.activity;
        if (activity.viewModel.selectionManager.items.size() > 0) {
            InventoryCountViewModel countViewModel = activity.viewModel.selectionManager;
            if (countViewModel.items.size() != 0) {
                // step back one item, wrapping around to the last one
                if (--countViewModel.selectedIndex < 0) {
                    countViewModel.selectedIndex = countViewModel.items.size() - 1;
                }
                Item item = countViewModel.items.get(countViewModel.selectedIndex);
                // A null entry leaves the index moved but selects nothing.
                if (item != null) {
                    countViewModel.selectItem(item.getId());
                }
            }
        } else {
            activity.updateListVisibility(0L, 0);
            activity.binding.pbLoading.setVisibility(View.INVISIBLE);
        }
    }
}

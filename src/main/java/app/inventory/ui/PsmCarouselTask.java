/*
 * Moves the PSM selection to the next item and wraps to the first after the last. With no items,
 * it updates the activity's list visibility with zeros and hides the loading bar.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import app.inventory.count.InventoryCountViewModel;
import app.inventory.model2.Item;

public final class PsmCarouselTask implements Runnable {
    public final InventoryPsmActivity activity;

    @Override
    public final void run() {
        if (activity.viewModel.selectionManager.items.size() > 0) {
            InventoryCountViewModel selectionManager = activity.viewModel.selectionManager;
            if (selectionManager.items.size() != 0) {
                // advance to the next item, wrapping around at the end
                if (++selectionManager.selectedIndex >= selectionManager.items.size()) {
                    // For example, with three items and selectedIndex 2, the index becomes 3,
                    // which is not below the size, so it wraps to 0.
                    selectionManager.selectedIndex = 0;
                }
                Item item = selectionManager.items.get(selectionManager.selectedIndex);
                // A null entry leaves the index advanced but selects nothing.
                if (item != null) {
                    selectionManager.selectItem(item.getId());
                }
            }
        } else {
            activity.updateListVisibility(0L, 0);
            activity.binding.pbLoading.setVisibility(View.INVISIBLE);
        }
    }

    public PsmCarouselTask(InventoryPsmActivity activity) {
        this.activity = activity;
    }
}

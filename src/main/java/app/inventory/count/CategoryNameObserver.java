/*
 * Shows the item name for the new id as the count view model's filter text and refreshes; a null
 * id clears the text without refreshing.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class CategoryNameObserver implements Observer<Long> {
    public final InventoryCountViewModel viewModel;

    public CategoryNameObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Long newValue) {
        if(newValue==null) {
            viewModel.filterText.setValue(null);
        }
        else {
            viewModel.filterText.setValue(viewModel.database.inventoryItemDao().findItemName(newValue));
            viewModel.refresh();
        }

    }
}

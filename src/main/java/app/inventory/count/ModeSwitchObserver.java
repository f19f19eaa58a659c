/*
 * When the watched Integer changes, reloads the count's items with all current filters, selects
 * the first item or none, and refreshes.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class ModeSwitchObserver implements Observer<Integer> {
    public final InventoryCountViewModel viewModel;

    public ModeSwitchObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Integer newValue) {

        viewModel.loadItems(viewModel.getOwnerId(), viewModel.getAreaId(), viewModel.getTypeId(), viewModel.getItemId(), viewModel.getFilterMode(), viewModel.getSerialFilter(), viewModel.getStatusFilter());

        // selectedIndex is reset to 0 only when a first item exists; an empty list clears the
        // selected id but leaves the index as it was.
        if(viewModel.items.size()==0)
            viewModel.selectedItemId.setValue(null);
        else {
            viewModel.selectedItemId.setValue(viewModel.items.get(0).getId());
            viewModel.selectedIndex=0;
        }

        viewModel.refresh();
    }
}

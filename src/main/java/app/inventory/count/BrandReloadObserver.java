/*
 * Reloads the count's items when a Long filter changes, passing the new value as the first filter
 * argument and keeping the current other filters, then refreshes and may pick a default selection.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class BrandReloadObserver implements Observer<Long> {
    public final InventoryCountViewModel viewModel;
    public final boolean silent;

    public BrandReloadObserver(InventoryCountViewModel viewModel, boolean silent) {
        this.viewModel = viewModel;
        this.silent = silent;
    }

    @Override
    public final void onChanged(Long newValue) {
        viewModel.loadItems(newValue, viewModel.getAreaId(), viewModel.getTypeId(), viewModel.getItemId(), viewModel.getFilterMode(), viewModel.getSerialFilter(), viewModel.getStatusFilter());
        viewModel.refresh();

        if (!viewModel.items.isEmpty()) {
            // An item is picked only when nothing is selected (id 0) and selectedIndex is in
            // range; e.g. index 3 with two items selects nothing.
            if (viewModel.getSelectedItemId() == 0 && viewModel.selectedIndex < viewModel.items.size()) {
                // A silent observer reloads without touching the selection.
                if(!silent)viewModel.selectedItemId.setValue(viewModel.items.get(viewModel.selectedIndex).getId());
            }
        }
    }
}

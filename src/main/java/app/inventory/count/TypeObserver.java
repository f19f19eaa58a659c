/*
 * As the observer of areaId in InventoryCountViewModel, reloads items with the new value as the
 * area argument and refreshes the entry list. It then selects the first loaded item or clears the
 * selection.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class TypeObserver implements Observer {
    public TypeObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object it) {
        this.viewModel.loadItems(viewModel.getOwnerId(),
                (Long) it,
                viewModel.getTypeId(),
                viewModel.getItemId(),
                viewModel.getFilterMode(),
                viewModel.getSerialFilter(),
                viewModel.getStatusFilter());
        this.viewModel.refresh();
        // An empty result clears selectedItemId but leaves selectedIndex as is; currentItemId
        // later turns an out-of-range index into -1.
        if (viewModel.items.size() == 0) {
            viewModel.selectedItemId.setValue(null);
        }
        else {
            viewModel.selectedItemId.setValue(viewModel.items.get(0).getId());
            viewModel.selectedIndex = 0;
        }
    }

    public final InventoryCountViewModel viewModel;
}

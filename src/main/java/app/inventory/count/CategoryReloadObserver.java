/*
 * Calls refresh on the InventoryCountViewModel whenever the watched Long changes, without reading
 * the new value.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class CategoryReloadObserver implements Observer<Long> {
    public final InventoryCountViewModel viewModel;

    public CategoryReloadObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Long newValue) {
        viewModel.refresh();
    }
}

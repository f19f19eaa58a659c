/*
 * When the watched String changes while the serial filter is non-empty, reloads the count's items
 * with all current filters, selects the first item or none, and refreshes.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class SearchObserver implements Observer<String> {
    public final InventoryCountViewModel viewModel;

    public SearchObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(String newValue) {
        // Tests the view model's serial filter rather than the emitted value; an empty filter does
        // nothing, so clearing it causes no reload.
        if (this.viewModel.getSerialFilter() != null && this.viewModel.getSerialFilter().length() > 0) {
            this.viewModel.loadItems(this.viewModel.getOwnerId(), this.viewModel.getAreaId(), this.viewModel.getTypeId(), this.viewModel.getItemId(),this.viewModel.getFilterMode(),this.viewModel.getSerialFilter(), this.viewModel.getStatusFilter());

            if(this.viewModel.items.size()==0)
                this.viewModel.selectedItemId.setValue(null);
            else {
                this.viewModel.selectedItemId.setValue(this.viewModel.items.get(0).getId());
                this.viewModel.selectedIndex=0;
            }

            this.viewModel.refresh();
        }
    }
}

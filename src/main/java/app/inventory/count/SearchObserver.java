package app.inventory.count;

import r1.v.h0;

public final class SearchObserver implements h0<String> {
    public final InventoryCountViewModel viewModel;

    public SearchObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(String newValue) {
        // Runs only when a serial filter is set; a null or empty filter leaves the list and the
        // selection untouched.
        if (this.viewModel.getSerialFilter() != null && this.viewModel.getSerialFilter().length() > 0) {
            this.viewModel.loadItems(this.viewModel.getOwnerId(), this.viewModel.getAreaId(), this.viewModel.getTypeId(), this.viewModel.getItemId(),this.viewModel.getFilterMode(),this.viewModel.getSerialFilter(), this.viewModel.getStatusFilter());

            // An empty result clears the selection; otherwise the first item is selected and
            // selectedIndex is reset to 0 to match it.
            if(this.viewModel.items.size()==0)
                this.viewModel.selectedItemId.j(null);
            else {
                this.viewModel.selectedItemId.j(this.viewModel.items.get(0).getItemId());
                this.viewModel.selectedIndex=0;
            }

            this.viewModel.refresh();
        }
    }
}

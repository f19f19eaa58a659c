package app.inventory.count;

import r1.v.h0;

public final class ModeSwitchObserver implements h0<Integer> {
    public final InventoryCountViewModel viewModel;

    public ModeSwitchObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Integer newValue) {

        // Reloads with all current filters, then selects the first item with selectedIndex 0, or
        // clears the selection when the list is empty.
        viewModel.loadItems(viewModel.getOwnerId(), viewModel.getAreaId(), viewModel.getTypeId(), viewModel.getItemId(), viewModel.getFilterMode(), viewModel.getSerialFilter(), viewModel.getStatusFilter());

        if(viewModel.items.size()==0)
            viewModel.selectedItemId.j(null);
        else {
            viewModel.selectedItemId.j(viewModel.items.get(0).getItemId());
            viewModel.selectedIndex=0;
        }

        viewModel.refresh();
    }
}

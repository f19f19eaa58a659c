package app.inventory.count;

import java.util.List;

import r1.v.h0;

public final class ListForwardObserver implements h0<List> {
    public final InventoryCountViewModel viewModel;

    public ListForwardObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(List newList) {
        // Passes each new list, null included, straight to mergedItems.
        this.viewModel.mergedItems.j(newList);
    }
}

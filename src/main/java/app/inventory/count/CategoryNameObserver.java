package app.inventory.count;

import r1.v.h0;

public final class CategoryNameObserver implements h0<Long> {
    public final InventoryCountViewModel viewModel;

    public CategoryNameObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Long newValue) {
        // A null id clears filterText and skips refresh; any other id looks up the name and then
        // refreshes.
        if(newValue==null) {
            viewModel.filterText.j(null);
        }
        else {
            viewModel.filterText.j(viewModel.database.categoryLookupDao().getName(newValue));
            viewModel.refresh();
        }

    }
}

package app.inventory.count;

import r1.v.h0;

public final class CategoryLabelObserver implements h0<Long> {
    public final BrowseViewModel viewModel;

    public CategoryLabelObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Long newValue) {
        if(viewModel.categoryId==null)
            viewModel.brandName.j(null);
        else {
            // Id -1 is the unknown entry added in loadCategories and has no database row, so the
            // label is fixed.
            if (newValue == -1) {
                viewModel.brandName.j("UNKNOWN CATEGORY");
            } else {
                viewModel.brandName.j(viewModel.database.categoryDao().getCategoryName(newValue));
            }

            viewModel.loadCategories();
            viewModel.reloadItems();
        }

    }
}

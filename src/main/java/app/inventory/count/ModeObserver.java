package app.inventory.count;

import r1.v.h0;

public final class ModeObserver implements h0<Integer> {
    public final BrowseViewModel viewModel;

    public ModeObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Integer newValue) {
        // Branches on the new value rather than on getViewMode, so a null value fails when it is
        // unboxed. The indexes are not reset here.
        if(newValue == 0) {
            viewModel.loadCategories();
            if(viewModel.categoryList.size()>0) {
                viewModel.categoryId.j(viewModel.categoryList.get(0).getId());
                viewModel.categoryList.get(0).getId();
            }
        }
        else {
            viewModel.loadBrands();
            if(viewModel.brandList.size()>0) {
                viewModel.brandId.j(viewModel.brandList.get(0).getId());
                viewModel.brandList.get(0).getId();
            }
        }

        viewModel.reloadItems();
    }
}

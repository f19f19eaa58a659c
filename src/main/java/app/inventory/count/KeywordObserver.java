package app.inventory.count;

import r1.v.h0;

public final class KeywordObserver implements h0<String> {
    public final BrowseViewModel viewModel;

    public KeywordObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(String newValue) {
        // Unlike KeywordTabObserver, this also runs for a null or empty keyword and leaves
        // categoryIndex and brandIndex unchanged.
        if(viewModel.getViewMode() == 0) {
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

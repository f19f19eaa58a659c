package app.inventory.count;

import r1.v.h0;

public final class BrandNameObserver implements h0<Long> {
    public final BrowseViewModel viewModel;

    public BrandNameObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Long newValue) {
        if(viewModel.brandId==null)
            viewModel.categoryName.j(null);
        else {
            // Id -1 is the unknown brand added by loadBrands, so the label is fixed rather than
            // looked up.
            if (newValue == -1) {
                viewModel.categoryName.j("UNKNOWN BRAND");
            } else {
                viewModel.categoryName.j(viewModel.database.brandDao().getBrandName(newValue));
            }

            viewModel.loadBrands();
            viewModel.reloadItems();
        }

    }
}

/*
 * When viewMode changes, reloads categories (mode 0) or brands (any other mode), selects the first
 * entry and rebuilds the item query.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class ModeObserver implements Observer<Integer> {
    public final BrowseViewModel viewModel;

    public ModeObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Integer newValue) {
        // The new value is unboxed directly, so viewMode must not be set to null; reloadItems then
        // takes the same path through getViewMode.
        if(newValue == 0) {
            viewModel.loadCategories();
            if(viewModel.categoryList.size()>0) {
                viewModel.categoryId.setValue(viewModel.categoryList.get(0).getId());
                viewModel.categoryList.get(0).getId();
            }
        }
        else {
            viewModel.loadBrands();
            if(viewModel.brandList.size()>0) {
                viewModel.brandId.setValue(viewModel.brandList.get(0).getId());
                viewModel.brandList.get(0).getId();
            }
        }

        viewModel.reloadItems();
    }
}

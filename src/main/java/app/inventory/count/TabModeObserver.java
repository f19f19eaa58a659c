/*
 * When the tab mode changes, reloads the category or brand list for the current view mode, selects
 * its first entry and rebuilds the item query.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class TabModeObserver implements Observer<Integer> {
    public final BrowseViewModel viewModel;

    public TabModeObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Integer newValue) {
        if(viewModel.getViewMode() == 0) {
            viewModel.loadCategories();
            // The index is reset to 0 together with the first entry so the two stay in step; with
            // an empty list neither the index nor the id changes.
            if(viewModel.categoryList.size()>0) {
                viewModel.categoryIndex = 0;
                viewModel.categoryId.setValue(viewModel.categoryList.get(0).getId());
                viewModel.categoryList.get(0).getId();
            }
        }
        else {
            viewModel.loadBrands();
            if(viewModel.brandList.size()>0) {
                viewModel.brandIndex = 0;
                viewModel.brandId.setValue(viewModel.brandList.get(0).getId());
                viewModel.brandList.get(0).getId();
            }
        }

        viewModel.reloadItems();
    }
}

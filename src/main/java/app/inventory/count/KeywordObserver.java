/*
 * When the search keyword changes, reloads the category or brand list for the current view mode,
 * selects its first entry and rebuilds the item query.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class KeywordObserver implements Observer<String> {
    public final BrowseViewModel viewModel;

    public KeywordObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(String newValue) {
        if(viewModel.getViewMode() == 0) {
            viewModel.loadCategories();
            // The index fields are not reset here. With an empty list the previous category or
            // brand id stays selected.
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

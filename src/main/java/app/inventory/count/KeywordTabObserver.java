/*
 * When the search text changes to a non-empty value, reloads the category or brand list for the
 * current view mode, selects its first entry and rebuilds the item query.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class KeywordTabObserver implements Observer<String> {
    public final BrowseViewModel viewModel;

    public KeywordTabObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(String newValue) {
        // Null or empty text is ignored, so clearing the search text leaves the lists and the
        // query as they were.
        if(newValue!=null && newValue.length()>0) {
            if(viewModel.getViewMode() == 0) {
                viewModel.loadCategories();
                if(viewModel.categoryList.size()>0) {
                    // The index is reset so that it matches the first entry, which is being
                    // selected.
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
}

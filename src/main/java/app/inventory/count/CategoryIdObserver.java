/*
 * When the first-level id changes, reloads the category or brand list for the current view mode,
 * selects its first entry and rebuilds the item query.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class CategoryIdObserver implements Observer<Long> {
    public final BrowseViewModel viewModel;

    public CategoryIdObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Long newValue) {
        if(viewModel.getViewMode() == 0) {
            viewModel.loadCategories();
            // Setting categoryId or brandId here can also fire that field's own observer, which
            // reloads again. With an empty list the previous id stays selected.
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

/*
 * Responds to a new category id in BrowseViewModel by setting the shown label, then reloading the
 * category list and rebuilding the item query.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class CategoryLabelObserver implements Observer<Long> {
    public final BrowseViewModel viewModel;

    public CategoryLabelObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Long newValue) {
        // Null clears the label and skips both reloads; -1 is the synthetic unknown-category entry
        // from loadCategories, which has no row to look up.
        if(newValue==null)
            viewModel.brandName.setValue(null);
        else {
            if (newValue == -1) {
                viewModel.brandName.setValue("UNKNOWN CATEGORY");
            } else {
                viewModel.brandName.setValue(viewModel.database.categoryDao().getLabel(newValue));
            }

            viewModel.loadCategories();
            viewModel.reloadItems();
        }

    }
}

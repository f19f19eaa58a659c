/*
 * Responds to a new brand id in BrowseViewModel by setting the shown label, then reloading the
 * brand list and rebuilding the item query.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class BrandNameObserver implements Observer<Long> {
    public final BrowseViewModel viewModel;

    public BrandNameObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Long newValue) {
        // A null id only clears the label; no brands or items are reloaded.
        if(newValue==null)
            viewModel.categoryName.setValue(null);
        else {
            // -1 is the id of the synthetic unknown-brand entry that loadBrands appends, so there
            // is no row to look up for it.
            if (newValue == -1) {
                viewModel.categoryName.setValue("UNKNOWN BRAND");
            } else {
                viewModel.categoryName.setValue(viewModel.database.brandDao().getCodeById(newValue));
            }

            viewModel.loadBrands();
            viewModel.reloadItems();
        }

    }
}

/*
 * Calls refresh on the InventoryCountViewModel whenever the watched String changes, without
 * reading the new value.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class StringReloadObserver implements Observer<String> {
    public final InventoryCountViewModel viewModel;

    public StringReloadObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(String newValue) {
        viewModel.refresh();
    }
}

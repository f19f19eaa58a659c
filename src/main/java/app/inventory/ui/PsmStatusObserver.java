/*
 * Shows each observed status text in the PSM item name view. For view model statuses 1 to 4, the
 * text is shown only when dataChanged was set, and the flag is then cleared. Any other status
 * shows the text every time.
 */
package app.inventory.ui;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmStatusObserver implements Observer {
    public final InventoryPsmActivity activity;

    public PsmStatusObserver(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String status = (String) o;
        if (activity.viewModel.getStatus() == 4 ||
            activity.viewModel.getStatus() == 1 ||
            activity.viewModel.getStatus() == 3 ||
            activity.viewModel.getStatus() == 2) {
            if (activity.dataChanged) {
                activity.dataChanged = false;
                activity.binding.tvItemName.setText(status);
            }
        } else {
            activity.binding.tvItemName.setText(status);
        }
    }
}

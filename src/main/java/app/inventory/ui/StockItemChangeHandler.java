/*
 * When a PSM row's quantity changes, shows the progress indicator on the UI thread, then hands the
 * changed record to the view model to update its count.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import app.dashboard.adapter.PsmAdapter;
import app.cache.model2.StockRecord;

public final class StockItemChangeHandler
        implements PsmAdapter.PsmQuantityListener {
    public final InventoryPsmActivity activity;

    public StockItemChangeHandler(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuantityChanged(StockRecord s) {
        activity.runOnUiThread(new PsmShowProgressRunnable(activity));
        activity.viewModel.updateCount(s);
    }
}

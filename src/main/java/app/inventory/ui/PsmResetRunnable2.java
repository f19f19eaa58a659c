package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

/**
 * Saves the ranges first. The display mode changes only after that call returns.
 */
public final class PsmResetRunnable2 implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmResetRunnable2(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewModel.saveFreshnessRanges();
        activity.setDisplayMode(4);
    }
}

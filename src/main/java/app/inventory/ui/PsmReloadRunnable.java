/*
 * Performs the same resync as PsmRefreshRunnable, but follows it with a PsmCarouselTask posted to
 * the main looper once resyncSelection has returned.
 */
package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmReloadRunnable implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmReloadRunnable(final InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final InventoryPsmActivity activity = this.activity;

        activity.viewModel.resyncSelection();

        new Handler(Looper.getMainLooper()).post(new PsmCarouselTask(activity));
    }
}

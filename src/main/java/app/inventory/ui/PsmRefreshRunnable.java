/*
 * Resyncs the view model's selection on the thread that runs this task. Only after that returns
 * does it post a PsmSearchRunnable to the main looper, so the search step sees the finished
 * resync.
 */
package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmRefreshRunnable implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmRefreshRunnable(final InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final InventoryPsmActivity activity = this.activity;

        activity.viewModel.resyncSelection();

        new Handler(Looper.getMainLooper()).post(new PsmSearchRunnable(activity));
    }
}

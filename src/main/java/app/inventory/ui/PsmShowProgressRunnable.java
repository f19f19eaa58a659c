/*
 * Runnable that shows the activity's pbLoading bar. Because it changes a view, it must run on the
 * UI thread.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmShowProgressRunnable implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmShowProgressRunnable(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.binding.pbLoading.setVisibility(View.VISIBLE);
    }
}

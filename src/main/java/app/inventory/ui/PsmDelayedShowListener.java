/*
 * On click, unless a progress indicator is already showing, hides the overlay, shows the loading
 * bar, marks the data as changed and schedules a PsmReloadRunnable 300 ms later.
 */
package app.inventory.ui;

import android.os.Handler;
import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmDelayedShowListener implements View.OnClickListener {
    public final InventoryPsmActivity activity;

    public PsmDelayedShowListener(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InventoryPsmActivity activity = this.activity;
        if (!activity.isProgressShowing()) {
            activity.setOverlayVisible(false);
            activity.binding.pbLoading.setVisibility(View.VISIBLE);
            activity.dataChanged = true;
            // A Handler created without arguments binds to the click thread's looper, so the
            // reload runs on that same thread.
            new Handler().postDelayed(new PsmReloadRunnable(activity), 300L);
        }
    }
}

/*
 * Click handler, wired to the previous button, that hides the overlay, shows the loading bar,
 * marks data changed and runs PsmBackgroundTask 300 ms later.
 */
package app.inventory.ui;

import android.os.Handler;
import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmShowPanelClickListener implements View.OnClickListener {
    public final InventoryPsmActivity activity;

    @Override
    public final void onClick(View view) {
        // Clicks that arrive while progress is showing are ignored, so repeated taps do not queue
        // extra tasks.
        if (activity.isProgressShowing()) {
            return;
        }
        activity.setOverlayVisible(false);
        activity.binding.pbLoading.setVisibility(View.VISIBLE);
        activity.dataChanged = true;
        // Handler() binds to the looper of the thread that handled the click, which here is the
        // main thread.
        new Handler().postDelayed(new PsmBackgroundTask(activity), 300L);
    }

    public PsmShowPanelClickListener(InventoryPsmActivity activity) {
        this.activity = activity;
    }
}

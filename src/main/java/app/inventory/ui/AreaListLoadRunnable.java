/*
 * Works out on the calling thread whether the area list should offer freshness and stores it in
 * the activity's field. It then posts an area load to the main looper, so the UI step runs after
 * that value is set.
 */
package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

public final class AreaListLoadRunnable implements Runnable {
    public final InventoryAreaListActivity activity;

    public AreaListLoadRunnable(InventoryAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.freshnessAvailable = activity.shouldShowFreshness();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new AreaLoadRunnable(activity));
    }
}

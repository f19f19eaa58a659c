/*
 * Starts PsmLoadTask for the PSM activity on AsyncTask's shared serial executor, which keeps the
 * load off the calling thread.
 */
package app.inventory.ui;

import android.os.AsyncTask;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmAsyncStarter implements Runnable {
    public final InventoryPsmActivity activity;

    @Override
    public final void run() {
        AsyncTask.execute(new PsmLoadTask(activity));
    }

    public PsmAsyncStarter(InventoryPsmActivity activity) {
        this.activity = activity;
    }
}

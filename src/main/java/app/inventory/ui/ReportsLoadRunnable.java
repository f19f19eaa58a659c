/*
 * Loads report rows for the given items into the activity's pending list on the calling thread. It
 * then posts a reload to the main looper, so the display updates there.
 */
package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

import app.inventory.InventoryUtils;

public final class ReportsLoadRunnable implements Runnable {
    public final InventoryReportsActivity activity;
    public final List items;

    public ReportsLoadRunnable(InventoryReportsActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // The ids from buildQuotedIds are joined with commas, and any single quotes are stripped
        // before the query. For example, '3','5' becomes 3,5.
        String batchKey = TextUtils.join(",", activity.buildQuotedIds(items));
        // addAll appends, so rows loaded earlier stay in pendingItems.
        activity.pendingItems.addAll(InventoryModuleDatabase.getDatabase(activity).inventoryItemDao()
                .loadInventoryReport(activity,
                        batchKey.replace("'", ""),
                        activity.getStoreId(),
                        activity.selectedTransaction,
                        0,
                        InventoryUtils.isNotCarriedActive(activity)));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ReportsReloadRunnable(activity));
    }
}

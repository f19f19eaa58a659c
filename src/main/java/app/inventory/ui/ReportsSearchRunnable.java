/*
 * Loads one page of report search results on a background thread and posts ReportsRefreshTask to
 * the main thread with the shared end flag. Page 0 starts new result lists, and later pages add to
 * them. A non-blank query fetches a page of items, then their report rows by joined ids. A blank
 * query copies the full loaded lists back and resets paging.
 */
package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.inventory.InventoryUtils;
import app.cache.model2.ItemLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReportsSearchRunnable implements Runnable {
    public final InventoryReportsActivity activity;
    public final String query;
    /**
     * Shared with the caller and the refresh task; this method only ever sets it to true.
     */
    public final AtomicBoolean reachedEnd;

    public ReportsSearchRunnable(InventoryReportsActivity activity, String query, AtomicBoolean reachedEnd) {
        this.activity = activity;
        this.query = query;
        this.reachedEnd = reachedEnd;
    }

    @Override
    public final void run() {
        InventoryReportsActivity inventoryReportsActivity = this.activity;
        String query = this.query;
        AtomicBoolean reachedEnd = this.reachedEnd;
        // The lists are replaced, not cleared, so an older list reference held elsewhere keeps its
        // contents.
        if (inventoryReportsActivity.pageIndex == 0) {
            inventoryReportsActivity.searchResults = new ArrayList<>();
            inventoryReportsActivity.unsortedItems = new ArrayList<>();
        }
        if (query.trim().length() > 0) {
            // pageIndex picks the page; this method never advances it.
            List<ItemLocation> results = InventoryModuleDatabase.getDatabase(inventoryReportsActivity).inventoryItemDao().loadProductItemPage(inventoryReportsActivity, query.trim(), inventoryReportsActivity.getStoreId(), inventoryReportsActivity.selectedTransaction.getId(), 0, inventoryReportsActivity.pageIndex, InventoryUtils.isNotCarriedActive(inventoryReportsActivity), inventoryReportsActivity.selectedTab.getId());
            // The cast requires loadProductItemPage to return an ArrayList; any other List type throws
            // ClassCastException.
            ArrayList<ItemLocation> resultList = (ArrayList<ItemLocation>) results;
            // An empty page adds nothing and leaves reachedEnd unchanged.
            if (resultList.size() > 0) {
                // A page with fewer than 50 results is the last one.
                if (resultList.size() < 50) {
                    reachedEnd.set(true);
                }
                inventoryReportsActivity.searchResults.addAll(results);
                // Quoted ids such as '3' and '8' are joined as '3','8' and the quotes are then
                // removed, giving 3,8.
                String join = TextUtils.join(",", inventoryReportsActivity.buildQuotedIds(results));
                inventoryReportsActivity.unsortedItems.addAll(InventoryModuleDatabase.getDatabase(inventoryReportsActivity).inventoryItemDao().loadInventoryReport(inventoryReportsActivity, join.replace("'", ""), inventoryReportsActivity.getStoreId(), inventoryReportsActivity.selectedTransaction, 0, InventoryUtils.isNotCarriedActive(inventoryReportsActivity)));
            }
        } else {
            // Copies keep later page appends from changing loadedItems or pendingItems.
            inventoryReportsActivity.searchResults = new ArrayList<>(inventoryReportsActivity.loadedItems);
            inventoryReportsActivity.unsortedItems = new ArrayList<>(inventoryReportsActivity.pendingItems);
            inventoryReportsActivity.pageIndex = 0;
        }
        new Handler(Looper.getMainLooper()).post(new ReportsRefreshTask(inventoryReportsActivity, reachedEnd));
    }
}

/*
 * Creates one freshness entry for each transaction header the current owner has in the current
 * cycle, then fills and marks each entry's detail lines. Headers, clock time and last known
 * location are read first. Every entry is inserted through its DAO, and a stored encoding setting
 * picks lot or expiry detail insertion. The progress indicator is hidden on the main looper either
 * at once when there are no headers or after the loop ends.
 */
package app.inventory.ui;

import app.freshness.model.FreshnessEncoding;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

import java.util.Date;
import java.util.List;

import app.cloud.LocationProvider;
import app.model.Location2;
import app.inventory.InventoryUtils;
import app.inventory.model2.FreshnessEntry;
import app.inventory.model2.TransactionHeader;

public final class AreaListSaveRunnable implements Runnable {
    public final InventoryAreaListActivity activity;

    public AreaListSaveRunnable(InventoryAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<TransactionHeader> headerList = activity.inventoryDb.getTransactionHeaderDao()
                .getItemsByOwner(activity.getCycleId(), activity.getOwnerId());
        // One timestamp is taken before the loop and reused for the created and modified dates, so
        // all entries in a run share them. The transaction date instead reads the clock again for
        // each entry.
        Date timestamp = activity.clock.getCurrentTime();
        // The location may be null. Entries then keep no start address or coordinates.
        Location2 location = LocationProvider.getLastLocation(activity);
        // With no headers there is nothing to save, but the hide-progress step must still be
        // posted or the indicator would stay visible.
        if (headerList.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(new AreaListHideProgressRunnable(activity));
            return;
        }
        TransactionHeader firstHeader = headerList.get(0);
        // One freshness cycle id, looked up by the first header's cycle and tab, is shared by all entries.
        long transactionId = activity.inventoryDb.cycleDao()
                .findIdByRange(firstHeader.getCycleId(), firstHeader.getInventoryTabId());
        for (TransactionHeader header : headerList) {
            FreshnessEntry entry = new FreshnessEntry(0L, "",
                    InventoryUtils.formatDate(activity.clock.getCurrentTime(), "yyyy-MM-dd"),
                    header.getUserId(),
                    header.getTypeId(),
                    header.getOwnerId(),
                    header.getCycleId(),
                    transactionId,
                    null, null, null, null, null, null, 1, null, null,
                    activity.transactionSaver.getString("USERNAME", ""), 0L);
            if (location != null) {
                entry.setStartLocation(location.address);
                entry.setStartLatitude(location.latitude);
                entry.setStartLongitude(location.longitude);
            }
            entry.setCreatedDate(InventoryUtils.formatDate(timestamp, "yyyy-MM-dd HH:mm:ss"));
            entry.setModifiedDate(InventoryUtils.formatDate(timestamp, "yyyy-MM-dd HH:mm:ss"));
            // The detail steps run only when the insert returns an id above zero. Otherwise that
            // header gets no details and the loop moves on to the next one.
            Long entryId = activity.inventoryDb.getFreshnessEntryDao().insertHeader(entry);
            // The entry gets the counted items' lines, as the PSM screen's offer gives them.
            if (entryId > 0L) {
                // The setting is read with code 1 as its default. Only LOT_NO_AND_EXPIRY selects
                // lot details, and any other encoding gets expiry details. Both branches are
                // followed by the status update for the same entry id.
                if (FreshnessEncoding.Companion.fromCode(activity.inventoryDb.settingsDao().getInt("FRESHNESS_ENCODING", 1)) == FreshnessEncoding.LOT_NO_AND_EXPIRY) {
                    activity.inventoryDb.getFreshnessTransactionDao().insertLotDetails(entryId, entry.getTransactionDate(), entry.getModifiedBy());
                } else {
                    activity.inventoryDb.getFreshnessTransactionDao().insertExpiryDetails(entryId, entry.getTransactionDate(), entry.getModifiedBy());
                }
                activity.inventoryDb.getFreshnessTransactionDao().markStatusThree(entryId);
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new AreaListHideProgressRunnable(activity));
    }
}

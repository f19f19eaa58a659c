package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

import java.util.Date;
import java.util.List;

import app.cloud.LocationProvider;
import app.settings.FreshnessEncoding;
import app.model.Location2;
import app.inventory.InventoryUtils;
import app.inventory.model2.FreshnessEntry;
import app.inventory.model2.TransactionHeader;

/**
 * Writes one freshness entry per header for this store and visit, then posts the progress hide to
 * the main looper.
 */
public final class AreaListSaveRunnable implements Runnable {
    public final InventoryAreaListActivity activity;

    public AreaListSaveRunnable(InventoryAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<TransactionHeader> headerList = activity.database.transactionHeaderDao()
                .getHeaders(activity.getStoreId(), activity.getVisitId());
        // Captured once, so every entry gets the same createdAt and updatedAt, formatted
        // "yyyy-MM-dd HH:mm:ss".
        Date timestamp = activity.timeProvider.now().date;
        Location2 location = LocationProvider.getLastLocation(activity);
        TransactionHeader firstHeader = headerList.get(0);
        // One transaction id, looked up by the first header's area type, is shared by all entries.
        long transactionId = activity.database.transactionDao()
                .getTransactionId(activity.getStoreId(), firstHeader.getAreaTypeId());
        for (TransactionHeader header : headerList) {
            // The date field reads the clock again and keeps only "yyyy-MM-dd".
            FreshnessEntry entry = new FreshnessEntry("",
                    InventoryUtils.formatDate(activity.timeProvider.now().date, "yyyy-MM-dd"),
                    header.getItemId(),
                    header.getItemCode(),
                    header.getItemName(),
                    header.getAreaId(),
                    transactionId);
            // Without a last known location, entries are saved with no address or coordinates.
            if (location != null) {
                entry.setAddress(location.address);
                entry.setLatitude(location.latitude);
                entry.setLongitude(location.longitude);
            }
            entry.setCreatedAt(InventoryUtils.formatDate(timestamp, "yyyy-MM-dd HH:mm:ss"));
            entry.setUpdatedAt(InventoryUtils.formatDate(timestamp, "yyyy-MM-dd HH:mm:ss"));
            entry.setDetails(header.getDetails());
            long entryId = activity.database.freshnessDao().insert(entry);
            // Details are written and the header is marked processed only after a positive insert
            // id. Otherwise the header stays unprocessed.
            if (entryId > 0) {
                // Details are stored according to the configured freshness encoding
                if (FreshnessEncoding.Companion.fromInt(activity.database.settingsDao()
                        .getInt("FRESHNESS_ENCODING", 1)) == FreshnessEncoding.LOT_NO_AND_EXPIRY) {
                    activity.database.freshnessDetailDao()
                            .insertLotNoAndExpiry(entryId, entry.getDetails(), entry.getItemId());
                } else {
                    activity.database.freshnessDetailDao()
                            .insertBatch(entryId, entry.getDetails(), entry.getItemId());
                }
                activity.database.transactionHeaderDao().markProcessed(header.getId());
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new AreaListHideProgressRunnable(activity));
    }
}

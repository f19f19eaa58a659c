/*
 * Sets each near-expiry record's editable flag and lock message and rolls back stored transactions
 * where the record's state calls for it. It then posts the records and an optional notice to
 * NearExpiryDataLoadedRunnable on the main looper. Whether locking is enabled is read once at the
 * start and selects one of two per-record rule sets. All database reads and writes happen in run
 * itself, and only the final post goes to the main thread. The notice is non-null only when at
 * least one rollback ran, and its text depends on the mode.
 */
package app.inventory.compliance;

import android.os.Handler;
import android.os.Looper;

import app.cache.model2.InventoryRecord;
import app.db.util.CommonHelpers;
import app.ui.util.LockingDateUtils;
import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.Iterator;
import java.util.List;

public final class ItemLockCheckTask implements Runnable {
    public final NearExpiryListFragment fragment;
    public final List records;

    public ItemLockCheckTask(NearExpiryListFragment nearExpiryListFragment, List list) {
        this.fragment = nearExpiryListFragment;
        this.records = list;
    }

    @Override
    public final void run() {
        NearExpiryListFragment fragment = this.fragment;
        List records = this.records;
        boolean lockingMode = fragment.isLockingEnabled();
        Iterator iterator = records.iterator();
        // the rollback flag stays set once any record is rolled back
        int rolledBack = 0;
        // The nested loops act as one loop. Each break from the inner loop restarts it at the next
        // record, the continue after a rollback does the same, and an exhausted iterator ends the
        // task through the return.
        while (true) {
            while (true) {
                boolean hasNext = iterator.hasNext();
                String message = null;
                if (hasNext) {
                    InventoryRecord record = (InventoryRecord) iterator.next();
                    if (lockingMode) {
                        // A record whose cycle isCycleLocked reports as not locked becomes
                        // read-only. isLockingEnabled is asked again here, so if it now returns
                        // false, the lock message stays null.
                        if (!fragment.isCycleLocked(record.cycleId)) {
                            record.editable = false;
                            Long campaignId = record.cycleId;
                            if (fragment.isLockingEnabled()) {
                                // The lock time comes from buildLockingDate, given the
                                // NEAR_EXPIRY_LOCK_NUMBER_DAYS count, the
                                // NEAR_EXPIRY_LOCK_TIME_OF_DAY setting and the campaign end date.
                                // The result is reformatted from the yyyy-MM-dd HH:mm:ss pattern
                                // to MMM dd hh:mm aa.
                                message = CommonHelpers.formatDate("yyyy-MM-dd HH:mm:ss", "MMM dd hh:mm aa",
                                        LockingDateUtils.buildLockingDate(CommonHelpers.getIntFromDb(fragment.contextWrapper, "NEAR_EXPIRY_LOCK_NUMBER_DAYS", 0),
                                        InventoryModuleDatabase.getInstance(fragment.contextWrapper).settingDao().getString("NEAR_EXPIRY_LOCK_TIME_OF_DAY", null),
                                        InventoryModuleDatabase.getInstance(fragment.contextWrapper).campaignDao().getById(campaignId).getEndDate()));
                            }
                            record.lockMessage = message;
                            break;
                        }
                        // From here the record is editable. Status 1 deletes the store's
                        // near-expiry transactions for the cycle without counting as a rollback,
                        // and any status other than 1 or 5 needs no further work.
                        record.editable = true;
                        int type = record.status;
                        if (type == 1) {
                            InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao().deleteItemsByOwner(record.cycleId, fragment.storeId);
                            break;
                        }
                        if (type != 5) {
                            break;
                        }
                        // A status 5 record with nothing stored for this cycle and store has
                        // nothing to roll back, so it is made read-only with the lock message
                        // finalization instead.
                        if (!InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao().hasRecordsForCycle(record.cycleId, fragment.storeId)) {
                            record.editable = false;
                            record.lockMessage = "finalization";
                            break;
                        }
                        InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao().rollback(fragment.contextWrapper, record.cycleId, fragment.storeId);
                    } else {
                        // In this mode, editable and lockMessage keep whatever values the record
                        // arrived with; the post range setting is read again for every record.
                        int postRange = CommonHelpers.getIntSetting(fragment.contextWrapper, "NEAR_EXPIRY_POST_RANGE", 7);
                        // Outside locking mode, rollback needs all three: a type 5 record, inside
                        // the post range, and a posted copy to go back to.
                        if (!InventoryModuleDatabase.getInstance(fragment.contextWrapper).campaignDao().isInPostRange(record.cycleId, postRange, 3)
                                || record.status != 5 || !InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao().hasRecordsForCycle(record.cycleId, fragment.storeId)) {
                            break;
                        }
                        InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao().rollback(fragment.contextWrapper, record.cycleId, fragment.storeId);
                    }
                    // Only the rollback paths reach this point; every other path breaks out to
                    // the next record.
                    rolledBack = 1;
                    continue;
                }
                // Reached once the iterator is exhausted; message is null here because it is reset
                // at the top of each pass.
                if (rolledBack != 0) {
                    if (lockingMode) {
                        message = fragment.getString(R.string.transaction_lock_rollback);
                    } else {
                        message = fragment.getString(R.string.transaction_post_range_rollback);
                    }
                }
                // An empty record list still reaches this post, with a null notice.
                new Handler(Looper.getMainLooper()).post(new NearExpiryDataLoadedRunnable(fragment, records, message));
                return;
            }
        }
    }
}

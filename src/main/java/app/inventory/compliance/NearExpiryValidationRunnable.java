/*
 * Background check run before a new near-expiry transaction is created. It ends by posting a
 * NearExpiryResultRunnable to the main looper, carrying a refusal message, a request to choose a
 * cycle, or the id of a newly created transaction. The checks run in order: store selected, mapped
 * products, items with a unit of measure, a rollback pass over posted records, lock and unfinished
 * transactions, and time-in. Once every check passes, a campaign is found from the backdate range
 * or the transaction date. validateCycle must accept that campaign before createTransaction is
 * called. The refresh and post-confirm listeners start it on a separate executor thread.
 */
package app.inventory.compliance;

import android.os.Handler;
import android.os.Looper;

import app.attendance.model.AttendanceIn;
import app.cache.model2.InventoryRecord;
import app.db.util.CommonHelpers;
import app.inventory.model2.Campaign;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.Iterator;
import java.util.List;

public final class NearExpiryValidationRunnable implements Runnable {
   public final NearExpiryListFragment fragment;

   public NearExpiryValidationRunnable(NearExpiryListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      NearExpiryListFragment fragment = this.fragment;
      int mappedProducts = InventoryModuleDatabase.getInstance(fragment.contextWrapper).storeProductDao()
            .countMappedProducts(fragment.storeId);
      int itemsWithUom = InventoryModuleDatabase.getInstance(fragment.contextWrapper).itemUomDao()
            .getItemsWithUom(fragment.storeId, 4).size();
      boolean showCycleList = false;
      String message;
      // A store id of 0 wins over the counts, so the message order is store, then mapped products,
      // then units.
      if (fragment.storeId == 0L) {
         message = fragment.getString(R.string.no_store_selected);
      } else if (mappedProducts == 0) {
         message = fragment.getString(R.string.store_has_no_mapped_products);
      } else if (itemsWithUom != 0) {
         boolean lockMode = fragment.isLockMode();
         int postRange = CommonHelpers.getIntSetting(fragment.contextWrapper, "NEAR_EXPIRY_POST_RANGE", 7);
         // The LiveData value is read from this background thread, and the list it holds at this
         // moment is the one scanned.
         Iterator<InventoryRecord> iterator = fragment.transactionsLiveData.getValue().iterator();
         // rolls back the first posted transaction that is locked or still within the post range
         boolean rolledBack = false;
         while (iterator.hasNext()) {
            InventoryRecord record = iterator.next();
            // Only status 5 records whose cycle already has a transaction for this store are
            // candidates for rollback.
            if (record.status != 5 || !fragment.hasTransactionFor(record.cycleId, fragment.storeId)) {
               continue;
            }
            // In lock mode a locked cycle is rolled back; otherwise a cycle still inside the post
            // range is rolled back, using the setting with default 7 and the argument 3.
            if (lockMode) {
               if (!fragment.isCycleLocked(record.cycleId)) {
                  continue;
               }
               InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao()
                     .rollback(fragment.contextWrapper, record.cycleId, fragment.storeId);
            } else {
               if (!InventoryModuleDatabase.getInstance(fragment.contextWrapper).campaignDao()
                     .isInPostRange(record.cycleId, postRange, 3)) {
                  continue;
               }
               InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao()
                     .rollback(fragment.contextWrapper, record.cycleId, fragment.storeId);
            }
            // The break stops the scan after the first rollback, so at most one cycle is rolled
            // back per run.
            rolledBack = true;
            break;
         }
         if (rolledBack) {
            // These two strings are the ones NearExpiryResultRunnable matches to open the rollback
            // dialog instead of a snackbar.
            message = fragment.getString(fragment.isLockMode() ? R.string.transaction_lock_rollback
                  : R.string.transaction_post_range_rollback);
         } else if (InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao()
               .hasLockTransaction(fragment.storeId)) {
            message = fragment.getString(R.string.delete_lock_transaction_before_creating);
         } else if (InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao()
               .hasUnfinishedTransaction(fragment.storeId)) {
            message = fragment.getString(R.string.mark_all_as_done);
         } else if (fragment.requiresTimeIn()) {
            long storeId = fragment.storeId;
            AttendanceIn timeIn = fragment.database.attendanceDao().getLatestAttendanceIn();
            // a time-in at this store without a time-out is required
            boolean timedIn = timeIn != null
                  && fragment.database.attendanceDao().getTimeOut(timeIn.getId()) == null
                  && timeIn.getStoreId() == storeId;
            if (!timedIn) {
               message = fragment.getString(R.string.no_time_in_before_creating_transaction);
            } else {
               message = null;
            }
         } else {
            message = null;
         }
      } else {
         message = fragment.getString(R.string.items_has_no_uom);
      }
      long transactionId;
      // A null message here means every check passed.
      if (message == null) {
         Campaign campaign;
         // With backdate enabled, the candidate cycles come from the range setting. None gives a
         // message, several defer the choice to the main-thread chooser, and exactly one is used
         // directly.
         if (fragment.isBackdateEnabled()) {
            List<Campaign> campaigns = InventoryModuleDatabase.getInstance(fragment.contextWrapper).campaignDao()
                  .getCampaignsInRange(InventoryModuleDatabase.getInstance(fragment.contextWrapper).settingsDao()
                        .getInt("NEAR_EXPIRY_BACKDATE_RANGE", 7), 3);
            if (campaigns.isEmpty()) {
               message = fragment.getString(R.string.no_cycles_in_range);
               campaign = null;
            } else if (campaigns.size() != 1) {
               // the user picks the cycle on the main thread
               campaign = null;
               showCycleList = true;
            } else {
               campaign = campaigns.get(0);
            }
         } else {
            String date = fragment.getTransactionDate();
            // Without backdate, the cycle comes from findByTypeAndDate with 3 and the fragment's
            // transaction date.
            campaign = InventoryModuleDatabase.getInstance(fragment.contextWrapper).campaignDao()
                  .findByTypeAndDate(3, date);
            if (campaign == null) {
               message = fragment.getString(R.string.date_not_in_cycle);
            }
         }
         // Only when a single campaign was found does validateCycle run; a non-null result becomes
         // the message and no transaction is created.
         if (!showCycleList && message == null) {
            message = fragment.validateCycle(campaign);
            if (message == null) {
               // campaign is non-null here, because every path that leaves it null also sets a
               // message or showCycleList.
               transactionId = fragment.createTransaction(campaign.getId());
            } else {
               transactionId = 0L;
            }
         } else {
            transactionId = 0L;
         }
      } else {
         transactionId = 0L;
      }
      // transactionId stays 0 on every refusal or deferral, and showDatePicker is always false
      // from here.
      new Handler(Looper.getMainLooper()).post(
            new NearExpiryResultRunnable(fragment, message, false, showCycleList, transactionId));
   }
}

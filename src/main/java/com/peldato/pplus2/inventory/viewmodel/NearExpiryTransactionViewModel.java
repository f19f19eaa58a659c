/*
 * Holds one near-expiry transaction's working state and answers whether it can be posted or
 * edited. It reads settings from InventoryModuleDatabase and attendance from cacheDb. reloadItems
 * replaces items with a nearExpiryDao query built from transactionId, barcode, mode, fromDate,
 * toDate and timeOfDay, so those fields must be set first. canEditCurrentItem chains the status,
 * lock, attendance, sync and posting checks. saveItemChanges reads dirty to decide whether the
 * header status moves before it is updated.
 */
package com.peldato.pplus2.inventory.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.attendance.contract.PageController;
import app.attendance.model.AttendanceIn;
import AppPreferences.PreferenceStore;
import app.inventory.InventoryUtils;
import app.inventory.model2.BaseEntity;
import app.inventory.model2.Campaign;
import app.inventory.model2.CycleCountHeader;
import app.cache.model2.ExpiryPeriod;
import app.cache.model2.OrderDraft;
import app.ui.util.LockingDateUtils;
import app.db.util.CommonHelpers;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.List;

public class NearExpiryTransactionViewModel extends AndroidViewModel {
   public Application application;
   public InventoryModuleDatabase database;
   public PplusDb cacheDb;
   public final PageController syncState;
   public final PreferenceStore itemKey;
   public long transactionId = 0L;
   public long locationId = 0L;
   public String note = "";
   public boolean hasChanges = false;
   public List<OrderDraft> items = new ArrayList<>();
   public List<ExpiryPeriod> pendingEntries = new ArrayList<>();
   public String barcode = "";
   public boolean dirty = false;
   public int mode = 0;
   public long fromDate = 0L;
   public long toDate = 0L;
   public String timeOfDay = null;

   public NearExpiryTransactionViewModel(Application application, PageController syncState, PreferenceStore itemKey, PplusDb cacheDb) {
      super(application);
      this.application = application;
      // Unlike cacheDb, the module database is fetched here from the application instead of being
      // passed in.
      this.database = InventoryModuleDatabase.getDatabase(application);
      this.cacheDb = cacheDb;
      this.syncState = syncState;
      this.itemKey = itemKey;
   }

   /**
    * When locking is enabled, the result is always true. Otherwise NEAR_EXPIRY_POST_RANGE (default
    * 7) and the item id decide through isPostable.
    */
   public boolean canPostItem(CycleCountHeader item) {
      if (this.isLockingEnabled()) {
         return true;
      }
      int range = this.database.settingsDao().getInt("NEAR_EXPIRY_POST_RANGE", 7);
      return this.database.nearExpiryDao().isPostable(item.getId(), range);
   }

   public void reloadItems() {
      this.items = this.database.nearExpiryDao().loadItems(this.application, this.transactionId, this.barcode, this.mode, this.fromDate, this.toDate, this.timeOfDay);
   }

   public Campaign getItemLocation() {
      CycleCountHeader item = this.database.nearExpiryDao().findItemById(this.transactionId);
      if (item == null) {
         return null;
      }
      return this.database.campaignDao().findCampaign(item.getCycleId());
   }

   public CycleCountHeader getCurrentItem() {
      return InventoryModuleDatabase.getDatabase(this.application).nearExpiryDao().findItemById(this.transactionId);
   }

   public int getStatus() {
      return InventoryModuleDatabase.getDatabase(this.application).nearExpiryHeaderDao().findById(this.transactionId).getStatus();
   }

   public int getDecimalPlaces() {
      // The default is 0 when NEAR_EXPIRY_DECIMAL_PLACE_NUM is not set.
      return CommonHelpers.getIntFromDatabase(this.application, "NEAR_EXPIRY_DECIMAL_PLACE_NUM", 0);
   }

   /**
    * Returns false without a current item. Otherwise it reports whether the header table has
    * records for the item's cycle and owner.
    */
   public boolean isBatchDuplicate() {
      CycleCountHeader item = this.getCurrentItem();
      if (item == null) {
         return false;
      }
      Long cycleId = item.getCycleId();
      long ownerId = item.getOwnerId();
      return this.database.nearExpiryHeaderDao().hasRecordsForCycle(cycleId, ownerId);
   }

   public boolean isLockingEnabled() {
      return this.database.settingsDao().getInt("NEAR_EXPIRY_HAS_LOCKING", 0) > 0;
   }

   /**
    * Checks run in order, and the first failing one returns false. The item must exist, its status
    * must be neither 15 nor 7, and it must not be locked.
    */
   public boolean canEditCurrentItem() {
      CycleCountHeader item = InventoryModuleDatabase.getDatabase(this.application).nearExpiryDao().findItemById(this.transactionId);
      if (item == null) {
         return false;
      }
      if (item.getStatus() == 15) {
         return false;
      }
      if (item.getStatus() == 7) {
         return false;
      }
      if (this.isLocked()) {
         return false;
      }
      // When ENABLE_NEX_BEFORE_TIMEOUT is on, editing needs a latest attendance-in that has no
      // time-out and belongs to the item's owner store.
      if (this.cacheDb.getSettings().getInt("ENABLE_NEX_BEFORE_TIMEOUT", 0) > 0) {
         long ownerId = item.getOwnerId();
         AttendanceIn attendance = this.cacheDb.attendanceDao().getLatestAttendanceIn();
         if (attendance == null || this.cacheDb.attendanceDao().getTimeOut(attendance.getId()) != null || attendance.getStoreId() != ownerId) {
            return false;
         }
      }
      if (this.isSyncPending()) {
         return false;
      }
      // With the before-timeout setting off, the answer comes from canPostItem.
      if (this.cacheDb.getSettings().getInt("ENABLE_NEX_BEFORE_TIMEOUT", 0) <= 0) {
         return this.canPostItem(item);
      }
      // The item is editable when the owner has no records for its cycle, or when
      // NEAR_EXPIRY_DATA_HANDLING is 0.
      boolean defaultDataHandling = this.database.settingsDao().getInt("NEAR_EXPIRY_DATA_HANDLING", 0) == 0;
      return !this.database.nearExpiryHeaderDao().hasRecordsForOwner(item.getOwnerId(), item.getCycleId().longValue()) || defaultDataHandling;
   }

   public boolean isLocked() {
      CycleCountHeader item = this.getCurrentItem();
      // The lock flag, NEAR_EXPIRY_LOCK_NUMBER_DAYS (default 0), NEAR_EXPIRY_LOCK_TIME_OF_DAY
      // (default null) and the cycle campaign's end date feed isDateNotInFuture.
      boolean locked = LockingDateUtils.isDateNotInFuture(this.isLockingEnabled(),
              this.database.settingsDao().getInt("NEAR_EXPIRY_LOCK_NUMBER_DAYS", 0),
              this.database.settingsDao().getString("NEAR_EXPIRY_LOCK_TIME_OF_DAY", null),
              this.database.campaignDao().findCampaign(item.getCycleId()).getEndDate());
      // A locked item is reported unlocked when its status is 5 and isBatchDuplicate is false.
      if (locked && this.isExpiredLocked(item)) {
         return false;
      }
      return locked;
   }

   public boolean isExpiredLocked(CycleCountHeader item) {
      return item.getStatus() == 5 && !this.isBatchDuplicate();
   }

   public boolean isSyncPending() {
      BaseEntity item = InventoryModuleDatabase.getDatabase(this.application).nearExpiryDao().findItemById(this.transactionId);
      if (item == null) {
         return false;
      }
      // Pending only while SyncServiceV2 runs and the item's status is 6, 2 or 14.
      return SyncServiceV2.isRunning() && (item.getStatus() == 6 || item.getStatus() == 2 || item.getStatus() == 14);
   }

   public boolean shouldSetQuantityToZero() {
      // Only a stored value of exactly 1 turns this on. The default of 0, or any other value,
      // gives false.
      return CommonHelpers.getIntFromDatabase(this.application, "NEAR_EXPIRY_SET_QUANTITY_TO_ZERO", 0) == 1;
   }

   /**
    * Stamps the current UTC time and the note, then updates the header in place. When dirty is
    * set, status 2 becomes 1, and 3, 6, 8 or 14 become 5. For example, a dirty header at 8 is
    * saved as 5. Nothing is written when transactionId has no header.
    */
   public void saveItemChanges() {
      CycleCountHeader item = this.database.nearExpiryHeaderDao().findById(this.transactionId);
      if (item != null) {
         item.setDeviceModifiedDatetime(InventoryUtils.currentUtcDate("yyyy-MM-dd HH:mm:ss"));
         item.setDeviceModifiedBy(this.note);
         if (this.dirty) {
            int status = item.getStatus();
            if (status != 2) {
               if (status == 3 || status == 6 || status == 8 || status == 14) {
                  item.setStatus(5);
               }
            } else {
               item.setStatus(1);
            }
         }

         this.database.nearExpiryHeaderDao().update(item);
      }
   }
}

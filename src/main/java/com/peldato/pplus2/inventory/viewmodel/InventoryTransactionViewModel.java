/*
 * Holds one inventory transaction's working state and runs its reads and writes against
 * InventoryModuleDatabase. That state is the header id, location, product, note and a change flag.
 * cacheDb supplies the before-timeout setting and attendance records. Callers must assign
 * transactionId, locationId and productId before the queries mean anything. insertTransactionLine
 * and addItemToTransaction set hasChanges, and finishTransaction reads it to move the header
 * status before saving. canBeEdited chains the type, status, timeout-lock, attendance, sync and
 * posting-range checks into one answer. List filters and pending items come from a
 * TransactionItemsViewModel that the constructor creates.
 */
package com.peldato.pplus2.inventory.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.attendance.contract.PageController;
import app.attendance.model.AttendanceIn;
import app.freshness.model.FreshnessEncoding;
import app.inventory.InventoryUtils;
import app.inventory.count.TransactionItemsViewModel;
import app.inventory.dao.IdLookupDao;
import app.inventory.dao.InventoryDao;
import app.inventory.model2.BaseEntity;
import app.inventory.model2.Campaign;
import app.inventory.model2.FreshnessEntry;
import app.inventory.model2.TransactionDetail;
import app.inventory.model2.TransactionHeader;
import app.cache.model2.Order;
import app.cache.model2.SelloutTotals;
import app.ui.util.LockingDateUtils;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.InventoryModeEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtilsKt;

public class InventoryTransactionViewModel extends AndroidViewModel {
   public Application application;
   public InventoryModuleDatabase database;
   public PplusDb cacheDb;
   public PageController syncState;
   public TransactionItemsViewModel sessionStore;
   /**
    * These ids are 0 until a caller assigns them, and every lookup below passes them through as
    * given.
    */
   public long transactionId = 0L;
   public long locationId = 0L;
   public long productId = 0L;
   /**
    * Written to the header's deviceModifiedBy by finishTransaction.
    */
   public String note = "";
   public boolean hasChanges = false;

   public InventoryTransactionViewModel(Application application, PageController syncState, InventoryModuleDatabase database, PplusDb cacheDb) {
      super(application);
      this.application = application;
      this.database = database;
      this.cacheDb = cacheDb;
      this.sessionStore = new TransactionItemsViewModel(application);
      this.syncState = syncState;
   }

   /**
    * Finds every header that shares the current header's transaction date, cycle and owner, then
    * rewrites its status. Statuses 1 and 2 become 1, statuses 3 to 8 and 14 become 5, and any
    * other status is left alone. For example, statuses 2, 6, 14 and 9 become 1, 5, 5 and 9.
    * Nothing happens when transactionId has no header.
    */
   public void resetRecordStatuses() {
      TransactionHeader header = this.database.itemDao2().getItemById(this.transactionId);
      if (header == null) {
         return;
      }
      for (TransactionHeader related : this.database.inventoryDao().findHeadersByName(header.getTransactionDate(), header.getCycleId(), header.getOwnerId())) {
         int status = related.getStatus();
         // Status 14 bypasses the switch and falls straight to the update to 5.
         if (status != 14) {
            switch (status) {
            case 1:
            case 2:
               this.database.itemDao2().updateItemStatus(related.getId(), 1);
               // continue skips the status-5 update below, so statuses 1 and 2 get only one write.
               continue;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
               break;
            default:
               continue;
            }
         }
         this.database.itemDao2().updateItemStatus(related.getId(), 5);
      }
   }

   /**
    * Always stamps the modification time from syncState.getFirst() and the note, then saves the
    * header with insertAndGetId. When no header exists, nothing is written.
    */
   public void finishTransaction() {
      TransactionHeader header = this.database.itemDao2().getItemById(this.transactionId);
      if (header != null) {
         header.setDeviceModifiedDatetime(this.syncState.getFirst().format("yyyy-MM-dd HH:mm:ss"));
         header.setDeviceModifiedBy(this.note);
         // The status only moves when changes were recorded. Status 2 becomes 1, and 3, 6 or 14
         // become 5. For example, a header at 6 with changes is saved as 5, while a header at 9
         // keeps 9.
         if (this.hasChanges) {
            int status = header.getStatus();
            if (status != 2) {
               if (status == 3 || status == 6 || status == 14) {
                  header.setStatus(5);
               }
            } else {
               header.setStatus(1);
            }
         }

         this.database.itemDao2().insertAndGetId(header);
      }
   }

   /**
    * Gathers ids from findIdsByParent(productId) followed by findDistinctIds. If there are none,
    * it resets the count with updateCount(0, transactionId). Otherwise, for each id it splits the
    * totals found at locationId by sign. Counts with negative totals are passed to updateItems
    * with 1, and the rest with 0. For example, totals of -2.0, 0.0 and 3.5 send the first count to
    * 1 and the other two to 0.
    */
   public void applyLocationChanges() {
      IdLookupDao lookupDao = this.database.idLookupDao();
      InventoryDao inventoryDao = this.database.inventoryDao();
      long[] ids = AppUtilsKt.concat(lookupDao.findIdsByParent(this.productId), lookupDao.findDistinctIds());
      if (ids.length == 0) {
         inventoryDao.updateCount(0, this.transactionId);
      } else {
         // This is the cycle id of the sessionStore header and may be null. It is fetched once for
         // the whole loop.
         Long latestId = this.getLatestTransactionId();
         for (long id : ids) {
            // The lists are rebuilt for each id, so each updateItems call only covers that id's
            // totals.
            ArrayList<Long> negativeIds = new ArrayList<>();
            ArrayList<Long> otherIds = new ArrayList<>();
            for (SelloutTotals totals : lookupDao.findIds(id, latestId, this.locationId)) {
               long bits = Double.doubleToRawLongBits(totals.getTotal());
               // A set sign bit marks a negative total (including -0.0).
               if (bits <= 0L && bits != 0L) {
                  negativeIds.add(totals.getCount());
                  continue;
               }
               otherIds.add(totals.getCount());
            }

            // An empty group skips its update call.
            if (!negativeIds.isEmpty()) {
               inventoryDao.updateItems(1, negativeIds.toArray(new Long[0]), this.transactionId);
            }

            if (!otherIds.isEmpty()) {
               inventoryDao.updateItems(0, otherIds.toArray(new Long[0]), this.transactionId);
            }
         }
      }
   }

   /**
    * When markChanged is false, hasChanges keeps its previous value; the flag is never cleared
    * here.
    */
   public void insertTransactionLine(TransactionDetail line, boolean markChanged) {
      this.database.inventoryDao().insertAndGetId(line);
      if (markChanged) {
         this.hasChanges = true;
      }
   }

   /**
    * Looks up a freshness entry by the current header's inventory type, cycle and owner, and does
    * nothing if there is none. The FRESHNESS_ENCODING setting (default 1), decoded by
    * FreshnessEncoding.fromCode, picks the update. LOT_NO_AND_EXPIRY selects lot details, and any
    * other value selects expiry details. Both updates copy the entry's id, modified date and
    * modified-by into itemId's details.
    */
   public void updateLotInfo(long itemId) {
      TransactionHeader header = this.getCurrentTransaction();
      FreshnessEntry entry = this.database.freshnessHeaderDao().findByKeys(header.getInventoryTypeId(), header.getCycleId(), header.getOwnerId());
      if (entry != null) {
         if (FreshnessEncoding.Companion.fromCode(this.database.settingsDao().getInt("FRESHNESS_ENCODING", 1)) == FreshnessEncoding.LOT_NO_AND_EXPIRY) {
            this.database.freshnessDetailDao().updateLotDetails(itemId, entry.getId(), entry.getModifiedDate(), entry.getModifiedBy());
         } else {
            this.database.freshnessDetailDao().updateExpiryDetails(itemId, entry.getId(), entry.getModifiedDate(), entry.getModifiedBy());
         }
      }
   }

   /**
    * Looks up the header for locationId, sourceId and the latest cycle id. The method returns with
    * no effect when there is no such header.
    */
   public void addItemToTransaction(long itemId, long sourceId, long quantity, boolean markChanged, Long extraId) {
      TransactionHeader header = this.database.itemDao2().findItem(this.locationId, sourceId, this.getLatestTransactionId());
      if (header == null) {
         return;
      }
      long headerId = header.getId();
      // When deleteHeader returns true, the method stops here, before any line is inserted or lot
      // data is touched.
      if (this.database.inventoryDao().deleteHeader(headerId, itemId)) {
         return;
      }
      // Inserts one line for each child id of itemId.
      for (long childId : this.database.inventoryDao().getChildIds(itemId)) {
         Double parentQuantity = 0.0D;
         // parentQuantity stays 0.0 for zero or negative quantities. Only a positive quantity
         // queries getParentQuantity, using the header's type, owner, cycle and date.
         if (quantity > 0L) {
            parentQuantity = this.database.inventoryDao().getParentQuantity(header.getInventoryTypeId(), header.getOwnerId(), itemId, childId, header.getCycleId(), header.getTransactionDate());
         }

         // Going through insertTransactionLine means markChanged also sets hasChanges for each
         // inserted line.
         this.insertTransactionLine(new TransactionDetail(header.getId(), itemId, parentQuantity, childId, quantity, 1, 1, null), markChanged);
      }

      // Lot data is refreshed once, after all child lines are in.
      if (this.hasLotsForTransaction()) {
         this.updateLotInfo(itemId);
      }

      // Reloading the session items lets the list show the new lines.
      if (markChanged) {
         this.sessionStore.loadItems();
         this.hasChanges = true;
      }
   }

   /**
    * Returns true when there is no header, or when getOutOfStockIds finds no ids for this
    * transaction, location, cycle, not-carried flag and tab.
    */
   public boolean isEmpty() {
      TransactionHeader header = this.database.itemDao2().getItemById(this.transactionId);
      if (header == null) {
         return true;
      }
      Long cycleId = header.getCycleId() != null ? header.getCycleId() : null;
      return this.database.inventoryDao().getOutOfStockIds(this.transactionId, this.locationId, cycleId, InventoryUtils.isNotCarriedActive(this.application), header.getInventoryTabId().longValue()).length == 0;
   }

   /**
    * When area locking is on, the post range is skipped and the answer is always true. Otherwise
    * INVENTORY_POST_RANGE (default 7) is checked against the header's cycle and tab.
    */
   public boolean isWithinPostRange(TransactionHeader header) {
      if (this.isAreaLocked()) {
         return true;
      }
      int range = this.database.settingsDao().getInt("INVENTORY_POST_RANGE", 7);
      return this.database.campaignDao().hasStatusFor(header.getCycleId(), range, header.getInventoryTabId());
   }

   /**
    * Returns null without a header. When the header's cycle has no campaign, it builds a Campaign
    * from getDescription() used twice and 1.
    */
   public Campaign getLocation() {
      TransactionHeader header = this.database.inventoryDao().getHeaderById(this.transactionId);
      if (header == null) {
         return null;
      }
      Campaign campaign = this.database.campaignDao().findCampaign(header.getCycleId());
      return campaign == null ? new Campaign(this.getDescription(), this.getDescription(), 1) : campaign;
   }

   /**
    * Each of these getters returns 0 when the sessionStore LiveData has no value yet.
    */
   public long getStartTime() {
      Long value = this.sessionStore.brandId.getValue();
      return value == null ? 0L : value.longValue();
   }

   public long getEndTime() {
      Long value = this.sessionStore.categoryId.getValue();
      return value == null ? 0L : value.longValue();
   }

   public int getRowCount() {
      return this.sessionStore.getStockFilterMode();
   }

   public TransactionHeader getCurrentTransaction() {
      return this.database.inventoryDao().getHeaderById(this.transactionId);
   }

   /**
    * Returns the cycle id of the header whose id sessionStore.getHeaderId() gives. The result is
    * null when that header is missing or has no cycle.
    */
   public Long getLatestTransactionId() {
      TransactionHeader header = this.database.itemDao2().getItemById(this.sessionStore.getHeaderId());
      return header == null ? null : header.getCycleId();
   }

   public String getDescription() {
      return this.database.inventoryDao().getItemName(this.productId);
   }

   public int getStatus() {
      // Opens the database through InventoryModuleDatabase.getDatabase rather than the database
      // field.
      return InventoryModuleDatabase.getDatabase(this.application).itemDao2().getItemById(this.transactionId).getStatus();
   }

   public List<InventoryModeEntity> getModes() {
      TransactionHeader header = this.getCurrentTransaction();
      return this.database.inventoryModeDao().getByParent(header.getId());
   }

   public List<Order> getPendingItems() {
      List<Order> items = this.sessionStore.items.getValue();
      return items == null ? new ArrayList<>() : items;
   }

   public String getDeviceId() {
      return this.sessionStore.getSerialCodeText();
   }

   public int getRetryLimit() {
      Integer value = this.sessionStore.osaTagFilter.getValue();
      return value == null ? 0 : value.intValue();
   }

   public boolean hasItemsAtLocation() {
      return this.database.inventoryDao().hasDetails(this.locationId, this.getLatestTransactionId());
   }

   public boolean hasLotsForTransaction() {
      TransactionHeader header = this.getCurrentTransaction();
      return this.database.freshnessHeaderDao().findByKeys(header.getInventoryTypeId(), header.getCycleId(), header.getOwnerId()) != null;
   }

   public boolean isAreaLocked() {
      return this.database.settingsDao().getInt("INVENTORY_AREA_HAS_LOCKING", 0) > 0;
   }

   public boolean isItemLinked() {
      return InventoryUtils.isDisplayAllItems(this.application, this.productId);
   }

   /**
    * Checks run in order, and the first failing one returns false. The header must exist and its
    * inventory type must exist. Its status must be neither 15 nor 7, and it must not be locked by
    * timeout.
    */
   public boolean canBeEdited() {
      TransactionHeader header = this.getCurrentTransaction();
      if (header == null) {
         return false;
      }
      if (this.database.inventoryTypeDao().getItemById(header.getInventoryTypeId()) == null) {
         return false;
      }
      if (header.getStatus() == 15) {
         return false;
      }
      if (header.getStatus() == 7) {
         return false;
      }
      if (this.isLockedByTimeout()) {
         return false;
      }
      // When ENABLE_INV_BEFORE_TIMEOUT is on, editing needs a latest attendance-in that has no
      // time-out and belongs to the header's owner store.
      if (this.cacheDb.getSettings().getInt("ENABLE_INV_BEFORE_TIMEOUT", 0) > 0) {
         long ownerId = header.getOwnerId();
         AttendanceIn attendance = this.cacheDb.attendanceDao().getLatestAttendanceIn();
         if (attendance == null || this.cacheDb.attendanceDao().getTimeOut(attendance.getId()) != null || attendance.getStoreId() != ownerId) {
            return false;
         }
      }
      BaseEntity current = this.database.inventoryDao().getHeaderById(this.transactionId);
      // Editing is blocked while SyncServiceV2 runs and the re-read header has status 6, 2 or 14.
      boolean syncing = current != null && SyncServiceV2.isRunning()
              && (current.getStatus() == 6 || current.getStatus() == 2 || current.getStatus() == 14);
      if (syncing) {
         return false;
      }
      // With the before-timeout setting off, the answer comes from isWithinPostRange.
      if (this.cacheDb.getSettings().getInt("ENABLE_INV_BEFORE_TIMEOUT", 0) <= 0) {
         return this.isWithinPostRange(header);
      }
      List<Long> typeIds = this.database.inventoryTypeDao().getAllIds();
      // With the setting on, the header is editable when itemDao2 has no transaction for its
      // owner, cycle and tab, or when no inventory type ids exist.
      return !this.database.itemDao2().hasTransaction(header.getOwnerId(), header.getCycleId().longValue(), header.getInventoryTabId().longValue()) || typeIds.isEmpty();
   }

   /**
    * A header whose cycle has no campaign has no end date, so it is not locked.
    */
   public boolean isLockedByTimeout() {
      TransactionHeader header = this.database.inventoryDao().getHeaderById(this.transactionId);
      if (header == null) {
         return false;
      }
      Campaign campaign = this.database.campaignDao().findCampaign(header.getCycleId());
      if (campaign == null) {
         return false;
      }
      // Passes the area-locking flag, INVENTORY_AREA_LOCK_NUMBER_DAYS (default 0),
      // INVENTORY_AREA_LOCK_TIME_OF_DAY (default null) and the campaign end date to
      // LockingDateUtils.isDateNotInFuture.
      boolean locked = LockingDateUtils.isDateNotInFuture(this.isAreaLocked(),
              this.database.settingsDao().getInt("INVENTORY_AREA_LOCK_NUMBER_DAYS", 0),
              this.database.settingsDao().getString("INVENTORY_AREA_LOCK_TIME_OF_DAY", null),
              campaign.getEndDate());
      // A locked header is still reported unlocked when its status is 5 and hasItemsAtLocation
      // finds no details.
      if (locked && header.getStatus() == 5 && !this.hasItemsAtLocation()) {
         return false;
      }
      return locked;
   }
}

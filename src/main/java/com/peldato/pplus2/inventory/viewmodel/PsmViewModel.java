/*
 * Holds the state of an inventory count screen and reads and writes its transaction headers,
 * details and freshness records in the inventory module database, with a few flags taken from the
 * main app database. Item selection lives in an InventoryCountViewModel. The save methods read the
 * selected item, serial code and owner from it, update the matching details, adjust freshness
 * records when the item has a freshness entry, then refresh the selection and set hasChanges.
 * Header queries are keyed on selectedGroupCode, selectedLocationId and deviceId, so callers
 * assign these first. The state checks combine header status codes, settings rows and sync-service
 * state into yes/no answers.
 */
package com.peldato.pplus2.inventory.viewmodel;

import android.app.Application;

import app.attendance.model.AttendanceIn;
import AppPreferences.PreferenceStore;
import app.freshness.model.FreshnessEncoding;
import app.attendance.contract.PageController;
import app.inventory.count.InventoryCountViewModel;
import app.inventory.dao.IdLookupDao;
import app.inventory.dao.InventoryDao;
import app.inventory.model2.FreshnessEntry;
import app.inventory.model2.Reason;
import app.inventory.model2.TransactionDetail;
import app.inventory.model2.TransactionHeader;
import app.cache.model2.SelloutTotals;
import app.cache.model2.StockRecord;
import app.ui.util.LockingDateUtils;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.InventoryModeEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtilsKt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class PsmViewModel extends AndroidViewModel {
    /**
     * Set to true by updateCount, saveQuantities and saveLotQuantities; nothing in this class sets
     * it back to false.
     */
    public boolean hasChanges = false;
    public Application application;

    public InventoryModuleDatabase inventoryDatabase;
    public PplusDb pplusDb;
    public InventoryCountViewModel selectionManager;
    public PageController clock;
    public PreferenceStore settingsProvider;

    public String operatorName = null;

    /**
     * Stays null until assigned; it is passed unchanged into the header queries and as the last
     * argument of updateItemsByOwner.
     */
    public Long selectedLocationId = null;

    public String selectedGroupCode = null;

    /**
     * Together with selectedLocationId, and selectedGroupCode for the grouped queries, it keys the
     * header lookups; it is 0 until assigned.
     */
    public long deviceId = 0;
    /**
     * Version passed to findIdByRange and hasRecord in shouldShowFreshnessAlert.
     */
    public Long defaultVersion = 1L;

    public boolean isLoaded = false;
    // Set by the screen's load (PsmLoadTask) when ADD_MISSING_ITEMS added items to the count.
    public boolean missingItemsAdded = false;

    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> finishedLiveData = new MutableLiveData<>();

    /**
     * The selection manager is created here rather than passed in, so this object owns the
     * selection state; the inventory database comes from InventoryModuleDatabase.getDatabase,
     * while the main app database is a parameter.
     */
    public PsmViewModel(Application app, PageController pageController, PreferenceStore settingsProvider, PplusDb pplusDb) {
        super(app);
        this.application = app;
        this.inventoryDatabase = InventoryModuleDatabase.getDatabase(app);
        this.pplusDb = pplusDb;
        this.selectionManager = new InventoryCountViewModel(this.application, false);
        this.clock = pageController;
        this.settingsProvider = settingsProvider;
    }

    public void updateCount(StockRecord item) {
        // Looks up the stored detail by the record's detailId; an unknown id makes the whole call
        // a no-op, so hasChanges stays untouched.
        TransactionDetail temp = inventoryDatabase.inventoryDao().findDetailById(item.detailId);
        if (temp == null) { return; }
        temp.setModifiedBy(this.operatorName);
        // The timestamp is in ISO-8601 UTC form with milliseconds and a literal Z suffix, the same
        // format the other save methods use.
        temp.setModifiedDateTime(clock.getFirst().formatUtc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        temp.setQuantity(item.quantity);
        inventoryDatabase.inventoryDao().bind(temp);
        // After the detail is written, its item is passed to updateItemsByOwner with first
        // argument 0, scoped to this device and location.
        inventoryDatabase.inventoryDao().updateItemsByOwner(0, new Long[]{temp.getItemId()}, this.deviceId, this.selectedLocationId);
        this.hasChanges = true;
    }

    /**
     * Reloads the items and keeps the previously current item selected, falling back to the first one.
     */
    public void resyncSelection() {
        // Only filter mode 4 triggers the reload; in any other mode the selection is left alone.
        if (this.getStatus() == 4) {
            // The current id has to be read before loadItems replaces the list, because afterwards
            // it would refer to the new list.
            long prevId = selectionManager.currentItemId();
            selectionManager.loadItems(selectionManager.getOwnerId(),
                    selectionManager.getAreaId(),
                    selectionManager.getTypeId(),
                    selectionManager.getItemId(),
                    selectionManager.getFilterMode(),
                    selectionManager.getSerialFilter(),
                    selectionManager.getStatusFilter());
            // With an empty reloaded list, selectedIndex is not touched. Example: if the previous
            // id is now at position 3, selectedIndex becomes 3; if it is gone, it becomes 0.
            if (selectionManager.items.size() > 0) {
                boolean matched = false;
                for (int idx = 0; idx < selectionManager.items.size(); idx++) {
                    if (selectionManager.items.get(idx).getId() == prevId) {
                        selectionManager.selectedIndex = idx;
                        matched = true;
                        break;
                    }
                }
                if (!matched) { selectionManager.selectedIndex = 0; }
            }
        }
    }

    /**
     * Saves quantity
     */
    public void saveQuantities(long quantity, Reason reason, Long muId) {
        // A negative quantity or a missing reason returns before any write, so hasChanges and the
        // selection stay as they were.
        if (quantity < 0 || reason == null) { return; }
        Long itemId = selectionManager.getItemId();
        String batchCode = selectionManager.getSerialCode();
        long invType = selectionManager.getOwnerId();
        String modDate = clock.getFirst().formatUtc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The quantity is passed only to the id lookup, together with the selection's serial code,
        // item and owner; updateNames writes the reason id, time, operator and muId, not the
        // quantity.
        long[] detailIds = inventoryDatabase.inventoryDao().getIdsByNameAndOwner(batchCode, itemId, quantity, invType);
        inventoryDatabase.inventoryDao().updateNames(detailIds, reason.getId(), modDate, this.operatorName,
                muId);
        // The freshness cleanup runs only when a freshness entry exists for this item and owner
        // id. It then walks every header of the current location and device, not just those of the
        // selected item.
        if (hasLockedItem(itemId, invType)) {
            List<TransactionHeader> heads = inventoryDatabase.inventoryDao().findHeaders(this.selectedLocationId, this.deviceId);
            for (TransactionHeader h : heads) {
                FreshnessEntry fr = inventoryDatabase.getFreshnessEntryDao().findByKeys(h.getInventoryTypeId(), h.getCycleId(), h.getOwnerId());
                // Headers without a freshness entry for their type, cycle and owner are skipped.
                if (fr == null) { continue; }
                inventoryDatabase.inventoryDao().deleteFreshnessDetails(fr.getId(), quantity);
            }
        }
        // The refresh comes after all writes so that the selection manager reloads the updated
        // rows.
        selectionManager.refresh();
        this.hasChanges = true;
    }

    /**
     * Saves quantities
     */
    public void saveLotQuantities(long quantity) {
        // Only negative quantities are rejected; no reason is involved, because updateDetails only
        // stamps the time and the operator.
        if (quantity < 0) { return; }
        Long itemId = selectionManager.getItemId();
        String batchCode = selectionManager.getSerialCode();
        long invType = selectionManager.getOwnerId();
        String modDate = clock.getFirst().formatUtc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Unlike saveQuantities, the lookup does not filter by owner through a separate query, and
        // the update writes just the modification time and operator.
        long[] detailIds = inventoryDatabase.inventoryDao().getIdsByName(batchCode, itemId, quantity, invType);
        inventoryDatabase.inventoryDao().updateDetails(detailIds, modDate, this.operatorName);
        if (hasLockedItem(itemId, invType)) {
            List<TransactionHeader> heads = inventoryDatabase.inventoryDao().findHeaders(this.selectedLocationId, this.deviceId);
            for (TransactionHeader h : heads) {
                FreshnessEntry fr = inventoryDatabase.getFreshnessEntryDao().findByKeys(h.getInventoryTypeId(), h.getCycleId(), h.getOwnerId());
                if (fr == null) { continue; }
                // The encoding setting is read again on each loop pass. LOT_NO_AND_EXPIRY updates
                // lot details, and every other encoding updates expiry details.
                if (getFreshnessEncoding() == FreshnessEncoding.LOT_NO_AND_EXPIRY) {
                    inventoryDatabase.getFreshnessTransactionDao().updateLotDetails(quantity, fr.getId(), modDate, this.operatorName);
                } else {
                    inventoryDatabase.getFreshnessTransactionDao().updateExpiryDetails(quantity, fr.getId(), modDate, this.operatorName);
                }
            }
        }
        selectionManager.refresh();
        this.hasChanges = true;
    }

    /**
     * Advances each header of the selected serial code, item and owner: 2 becomes 1, 3, 6 or 14
     * become 5, and any other status is kept. For example, headers at 2, 6 and 7 are written back
     * as 1, 5 and 7.
     */
    public void updateStatuses() {
        String batchCode = selectionManager.getSerialCode();
        Long itemId = selectionManager.getItemId();
        long invType = selectionManager.getOwnerId();
        List<TransactionHeader> heads = inventoryDatabase.inventoryDao().findHeadersByName(batchCode, itemId, invType);
        for (TransactionHeader h : heads) {
            switch (h.getStatus()) {
                case 2:
                    h.setStatus(1);
                    break;
                case 3:
                case 6:
                case 14:
                    h.setStatus(5);
                    break;
            }
        }
        // All matched headers are written back in one insertItems call, whether or not their
        // status changed.
        inventoryDatabase.itemDao2().insertItems(heads);
    }

    /**
     * Splits each type's sell-out totals by sign and marks the matching items through
     * updateItemsByOwner, with 0 for non-negative totals and 1 for negative ones.
     */
    public void saveFreshnessRanges() {
        IdLookupDao dimDao = inventoryDatabase.idLookupDao();
        InventoryDao invDao = inventoryDatabase.inventoryDao();

        // The type ids from both lookups are joined by AppUtilsKt.concat before the split.
        long[] codeIds = AppUtilsKt.concat(dimDao.findAllIds(), dimDao.findDistinctIds());
        List<TransactionHeader> headers =  inventoryDatabase.inventoryDao().findHeadersByName(
                this.selectedGroupCode, this.selectedLocationId, this.deviceId);
        // With no type ids at all, every header of the current group, location and device gets a
        // count of 0, and nothing else is written.
        if (codeIds.length == 0) {
            for (TransactionHeader th : headers) {
                invDao.updateCount(0, th.getId());
            }
            return;
        }
        for (long typeId : codeIds) {
            ArrayList<Long> positives = new ArrayList<>();
            ArrayList<Long> negatives = new ArrayList<>();
            List<SelloutTotals> sums = dimDao.findIds(typeId, this.selectedLocationId, this.deviceId);
            for (SelloutTotals st : sums) {
                // A set sign bit (negative total, including -0.0) marks the entry for status 1
                long handleQty = Double.doubleToRawLongBits(st.getTotal());
                // Together the two tests mean a raw bit pattern of zero or above, that is, a clear
                // sign bit: 0.0 and 3.5 go to positives, while -0.0 and -2.0 go to negatives.
                if (handleQty > 0 || handleQty == 0) {
                    positives.add(st.getCount());
                } else {
                    negatives.add(st.getCount());
                }
            }
            // For the same type, positive-sign items are written with 0 before negative ones are
            // written with 1.
            if (positives.size() > 0) {
                invDao.updateItemsByOwner(0,
                        positives.toArray(new Long[0]), this.deviceId, this.selectedLocationId);
            }
            if (negatives.size() > 0) {
                invDao.updateItemsByOwner(1,
                        negatives.toArray(new Long[0]), this.deviceId, this.selectedLocationId);
                // The first type with any negative total ends the method, so type ids after it in
                // codeIds are not processed.
                return;
            }
        }
    }

    // ========== Getters ==========

    public boolean canPost(TransactionHeader header) {
        // With locking enabled, this check always allows posting and skips the cycle range lookup.
        if (isLockingEnabled()) { return true; }
        // The post range defaults to 7 and is passed, with the header's cycle and tab, to
        // hasStatusFor.
        int postRange = inventoryDatabase.settingsDao().getInt(
                "INVENTORY_POST_RANGE", 7);
        return inventoryDatabase.cycleDao().hasStatusFor(
                header.getCycleId(), postRange, header.getInventoryTabId());
    }

    /**
     * Delegates to selectionManager.currentItemId(), the same id that resyncSelection tries to
     * keep selected.
     */
    public long getAreaId() {
        return selectionManager.currentItemId();
    }

    public long getStoreId() {
        return selectionManager.getAreaId();
    }

    public long getTaskId() {
        return selectionManager.getTypeId();
    }

    /**
     * Returns the selection manager's filter mode; resyncSelection acts only when it is 4.
     */
    public int getStatus() {
        return selectionManager.getFilterMode();
    }

    public FreshnessEncoding getFreshnessEncoding() {
        // An absent setting falls back to code 1 before fromCode converts it.
        int encoding = inventoryDatabase.settingsDao().getInt("FRESHNESS_ENCODING", 1);
        return FreshnessEncoding.Companion.fromCode(encoding);
    }

    /**
     * Returns the id of the freshness entry for the given type and the first header's cycle and
     * owner, or 0 when there is no header or no entry.
     */
    public long getQuantity(long freshnessTypeId) {
        TransactionHeader header = getFirstHeader();
        if (header == null) { return 0; }
        FreshnessEntry range =
                inventoryDatabase.getFreshnessEntryDao().findByKeys(freshnessTypeId, header.getCycleId(), header.getOwnerId());
        return range != null ? range.getId() : 0;
    }

    public TransactionHeader getFirstHeader() {
        List<TransactionHeader> batches = inventoryDatabase.inventoryDao().findHeadersByName(
                this.selectedGroupCode, this.selectedLocationId, this.deviceId);
        // A null or empty result gives null; getQuantity and getInventoryModes turn that into 0 or
        // an empty list.
        if (batches != null && batches.size() > 0) {
            return batches.get(0);
        }
        return null;
    }

    public int countItems() {
        return inventoryDatabase.inventoryDao().countByGroup(this.selectedGroupCode, this.selectedLocationId, this.deviceId);
    }

    public List<InventoryModeEntity> getInventoryModes() {
        TransactionHeader header = getFirstHeader();
        if (header == null) { return new ArrayList<>(); }
        return inventoryDatabase.inventoryModeDao().getByParent(header.getId());
    }

    public List<Reason> getFreshnessTypes() {
        return inventoryDatabase.reasonDao().getAll();
    }

    public String getSearchText() {
        return selectionManager.getSerialFilter();
    }

    public boolean hasExistingCount() {
        // Goes through a fresh getDatabase call instead of the field; isPostingLocked uses the
        // result to decide whether a date lock is lifted.
        return InventoryModuleDatabase.getDatabase(this.application)
                .itemDao2().hasLinkedRecords(this.selectedLocationId, this.deviceId);
    }

    public boolean hasLockedItem(long itemId, long storeId) {
        // The two ids are handed to findByHeaderAndItem in this order; saveQuantities and
        // saveLotQuantities pass item and owner, while shouldShowFreshnessAlert passes cycle and
        // owner.
        return inventoryDatabase.getFreshnessEntryDao().findByHeaderAndItem(itemId, storeId) != null;
    }

    public boolean isLockingEnabled() {
        // Any positive value counts as enabled, and the default is 0.
        return inventoryDatabase.settingsDao().getInt("INVENTORY_AREA_HAS_LOCKING", 0) > 0;
    }

    // ========== State Checks ==========

    public boolean hasNextItem() {
        // Walks the headers of the current group, location and device. Status 15 or 7, a lock, a
        // missing check-in, or a running sync with pending headers each return false at once; an
        // empty header list gives false.
        for (TransactionHeader header : inventoryDatabase.inventoryDao().findHeadersByName(
                this.selectedGroupCode, this.selectedLocationId, this.deviceId)) {
            if (header.getStatus() == 15) { return false; }
            if (header.getStatus() == 7) { return false; }
            if (isLocked()) { return false; }
            // The same ENABLE_INV_BEFORE_TIMEOUT setting is read here and again as useTimer, so
            // the check-in requirement and the timer branch are on or off together.
            boolean requireCheckin = pplusDb.configDao().getInt("ENABLE_INV_BEFORE_TIMEOUT", 0) > 0;
            if (requireCheckin) {
                long targetStoreId = header.getOwnerId();
                AttendanceIn activeSession = pplusDb.attendanceDao().getLatestAttendanceIn();
                // Checked in means the latest attendance-in exists, has no time-out yet, and has
                // the header's owner id as its store.
                boolean isCheckedInToCurrentStore = activeSession != null
                        && pplusDb.attendanceDao().getTimeOut(activeSession.getId()) == null
                        && activeSession.getStoreId() == targetStoreId;
                if (!isCheckedInToCurrentStore) { return false; }
            }
            if (isSyncPending()) { return false; }
            boolean useTimer = pplusDb.configDao().getInt("ENABLE_INV_BEFORE_TIMEOUT", 0) > 0;
            // Without the timer, the first header that passes the gates decides the result through
            // canPost. With the timer, a header that already has a transaction is passed over, and
            // the first one without a transaction returns true.
            if (!useTimer) {
                return canPost(header);
            } else if (!inventoryDatabase.itemDao2().hasTransaction(header.getOwnerId(), header.getCycleId(), header.getInventoryTabId())) {
                // With the timer enabled, timed-out headers are skipped
                return true;
            }
        }
        // Reached for an empty header list, or when the timer is on and every header already has a
        // transaction.
        return false;
    }

    /**
     * True only with the device_freshness feature on and a cycle set found for the first header.
     * It then requires both (a freshness entry for its cycle and owner, or no record for the set,
     * owner and default version) and (a freshness header record for the set, or encoding 1 with
     * FRESHNESS_ADDTL_INFO above 0). With both settings at their defaults of 1, the second part is
     * always true.
     */
    public boolean shouldShowFreshnessAlert() {
        if (this.isFreshnessEnabled()) {
            List<TransactionHeader> headers = inventoryDatabase.inventoryDao().findHeaders(
                    this.selectedLocationId, this.deviceId);
            boolean alertEnabled = false;
            if (headers != null && headers.size() > 0) {
                TransactionHeader h = headers.get(0);
                Long setId = inventoryDatabase.cycleDao().findIdByRange(
                        h.getCycleId(), this.defaultVersion);
                if (setId != null) {
                    alertEnabled = (
                            this.hasLockedItem(h.getCycleId(), h.getOwnerId())
                                    || !inventoryDatabase.itemDao2().hasRecord(
                                            setId, h.getOwnerId(), this.defaultVersion)) && (
                            inventoryDatabase.getFreshnessTransactionDao().hasHeaderRecord(setId)
                                    || (
                                    inventoryDatabase.settingsDao().getInt("FRESHNESS_ENCODING", 1) == 1
                                            && inventoryDatabase.settingsDao().getInt("FRESHNESS_ADDTL_INFO", 1) > 0));
                }
            }
            return alertEnabled;
        }
        return false;
    }

    public boolean isFreshnessEnabled() {
        return this.pplusDb.featureDao().isEnabled("device_freshness");
    }

    public boolean isOutOfStockDaysEnabled() {
        return inventoryDatabase.settingsDao().getInt("INV_DAYS_OOS", 0) > 0;
    }

    public boolean isLocked() {
        List<TransactionHeader> batches = inventoryDatabase.inventoryDao().findHeadersByName(
                this.selectedGroupCode, this.selectedLocationId, this.deviceId);
        if (batches == null || batches.isEmpty()) { return false; }
        boolean locking = this.isLockingEnabled();
        // Only the first header's cycle end date is checked, together with the locking flag, the
        // lock day count (default 0) and the time of day (default null).
        boolean locked = LockingDateUtils.isDateNotInFuture(locking,
                inventoryDatabase.settingsDao().getInt("INVENTORY_AREA_LOCK_NUMBER_DAYS", 0),
                inventoryDatabase.settingsDao().getString("INVENTORY_AREA_LOCK_TIME_OF_DAY", null),
                inventoryDatabase.cycleDao().getCycle(batches.get(0).getCycleId()).getEndDate());
        // A date lock is lifted when the first header has status 5 and no linked records exist.
        // For example, locked with status 5 and no records gives false, locked with status 3 stays
        // true, and unlocked stays false.
        return locked && isPostingLocked(batches.get(0)) ? false : locked;
    }

    public boolean isSyncPending() {
        List<TransactionHeader> batches = inventoryDatabase.inventoryDao().findHeadersByName(
                this.selectedGroupCode, this.selectedLocationId, this.deviceId);
        for (TransactionHeader h : batches) {
            // The running check is repeated for each header; the result is true only if the sync
            // service runs and some header has status 6, 2 or 14.
            boolean isServiceRunning = SyncServiceV2.isRunning();
            if (isServiceRunning && (
                    h.getStatus() == 6 || h.getStatus() == 2 || h.getStatus() == 14)) {
                return true;
            }
        }
        return false;
    }

    public boolean canStartInventory() {
        // All three must exist for this device: the OCR map, the device_inventory_areas template,
        // and an active record at the selected location.
        return inventoryDatabase.ocrMapDao().existsById(this.deviceId) &&
                inventoryDatabase.ocrTemplateDao().existsByName(this.deviceId, "device_inventory_areas") &&
                inventoryDatabase.inventoryDao().hasActiveRecord(this.selectedLocationId, this.deviceId);
    }

    public boolean isPostingLocked(TransactionHeader header) {
        // Status 5 alone is not enough; linked records for this location and device keep the lock
        // in place.
        return header.getStatus() == 5 && !hasExistingCount();
    }
}

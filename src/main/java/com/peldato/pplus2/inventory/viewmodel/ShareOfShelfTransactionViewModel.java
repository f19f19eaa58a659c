/*
 * Holds the state for one share-of-shelf transaction, whose header is looked up by transactionId,
 * and turns header status, settings and attendance into a yes/no on whether it can be processed.
 * The canProcess, isLocked and isSyncPending checks re-read the header from the database on each
 * call, so they follow the saved status rather than the status field. The two save methods stamp
 * the header with the current time and the note as modifier, move its status forward and write it
 * back with insertGeneric. transactionId has to be set before any of these calls.
 */
package com.peldato.pplus2.inventory.viewmodel;

import android.app.Application;

import app.attendance.model.AttendanceIn;
import AppPreferences.PreferenceStore;
import app.attendance.contract.PageController;
import app.inventory.count.BrowseViewModel;
import app.ui.util.LockingDateUtils;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

import androidx.lifecycle.AndroidViewModel;

/**
 * View model for Share of Shelf (SOS) transactions.
 */
public class ShareOfShelfTransactionViewModel extends AndroidViewModel {
    public Application application;

    public InventoryModuleDatabase inventoryDatabase;
    public PplusDb pplusDb;
    /**
     * Browsing state owned here; getSessionId, getLastCount and getDisplayOrder read it, and
     * setDisplayStatus writes it.
     */
    public BrowseViewModel shelfTracker;
    public final PageController clock;
    public final PreferenceStore settingsProvider;

    public Long storeId = null;

    /** The transaction's cycle, from the intent (ShareOfShelfSetupCoroutine). */
    public Long cycleId = null;

    public long transactionId = 0;
    public long categoryId = 0;
    /**
     * Mirrors the value last passed to setDisplayStatus; it is separate from the header's stored
     * status.
     */
    public int status = 0;

    /**
     * Written as the header's modifiedBy on each save.
     */
    public String note = "";
    /**
     * When true, saveTransaction also advances the header status.
     */
    public boolean autoSubmit = false;


    public ShareOfShelfTransactionViewModel(Application app,
                                            PageController pageController,
                                            PreferenceStore settingsProvider, PplusDb pplusDb) {
        super (app);

        this.application = app;
        this.inventoryDatabase = InventoryModuleDatabase.getDatabase(app);
        this.pplusDb = pplusDb;
        this.shelfTracker = new BrowseViewModel(this.application);
        this.clock = pageController;
        this.settingsProvider = settingsProvider;
    }

    // ========== Getters ==========

    public boolean canPost(ShareOfShelfTransactionHeader header) {
        // With locking enabled, posting is always allowed here. Otherwise the range setting
        // defaults to 7 and is passed, with the cycle and a fixed 4, to isInPostRange.
        if (isLockingEnabled()) { return true; }
        int range = inventoryDatabase.settingsDao().getInt(
                "SOS_POST_RANGE", 7);
        return inventoryDatabase.cycleDao().isInPostRange(header.getCycleId(), range,
                4);
    }

    public long getSessionId() {
        return shelfTracker.getBrandId();
    }

    public long getLastCount() {
        // A null category value reads as 0.
        Long lc = shelfTracker.categoryId.getValue();
        return lc==null ? 0 : lc.longValue();
    }

    public int getDisplayOrder() {
        return shelfTracker.getViewMode();
    }

    public int getTransactionStatus() {
        // Reads the stored status directly, so a header has to exist for transactionId.
        return InventoryModuleDatabase.getDatabase(this.application).transactionShareOfShelfHeaderDao().findById(this.transactionId).getStatus();
    }

    public boolean hasPendingItems() {
        InventoryModuleDatabase db = InventoryModuleDatabase.getDatabase(this.application);
        return db.transactionShareOfShelfDetailDao().hasDetails(this.transactionId);
    }

    public boolean isLockingEnabled() {
        return inventoryDatabase.settingsDao().getInt("SOS_HAS_LOCKING", 0) > 0;
    }

    // ========== State Checks ==========

    public boolean canProcess() {
        InventoryModuleDatabase db = InventoryModuleDatabase.getDatabase(this.application);
        ShareOfShelfTransactionHeader header = db.transactionShareOfShelfHeaderDao().findById(this.transactionId);
        // A missing header means there is nothing to process.
        if (header == null) { return false; }
        if (header.getStatus() == 15) { return false; }
        if (header.getStatus() == 7) { return false; }
        // A store already finished for this cycle blocks processing even when the status would
        // allow it.
        if (this.inventoryDatabase.transactionShareOfShelfHeaderDao().isStoreFinished(
                header.getCycleId(), header.getStoreId())) { return false; }
        if (this.isLocked()) { return false; }
        // Both this flag and useTimer read ENABLE_SOS_BEFORE_TIMEOUT, so check-in and timer mode
        // switch on and off together.
        boolean requireCheckin = this.pplusDb.configDao().getInt("ENABLE_SOS_BEFORE_TIMEOUT", 0) > 0;
        if (requireCheckin) {
            long targetStoreId = header.getStoreId();
            AttendanceIn activeSession = this.pplusDb.attendanceDao().findLatestTimeIn(targetStoreId);
            boolean isCheckedInToCurrentStore = activeSession != null
                    && this.pplusDb.attendanceDao().findAttendanceOutByIn(activeSession.getId()) == null
                    && activeSession.getStoreId() == targetStoreId;
            if (!isCheckedInToCurrentStore) { return false; }
        }
        boolean useTimer = this.pplusDb.configDao().getInt("ENABLE_SOS_BEFORE_TIMEOUT", 0) > 0;
        // Without the timer, the post-range check decides. With it, a checked-in user is blocked
        // only while a sync runs with a pending status.
        if (!useTimer) { return this.canPost(header); } else { return !this.isSyncPending(); }
    }

    public boolean isLocked() {
        InventoryModuleDatabase db = InventoryModuleDatabase.getDatabase(this.application);
        ShareOfShelfTransactionHeader header = db.transactionShareOfShelfHeaderDao().findById(this.transactionId);
        boolean lockingEnabled = this.isLockingEnabled();
        // The lock is computed from the campaign end date of the header's cycle, the lock day
        // count (default 0) and the time of day (default null).
        boolean locked = LockingDateUtils.isDateNotInFuture(lockingEnabled,
                inventoryDatabase.settingsDao().getInt("SOS_LOCK_NUMBER_DAYS", 0),
                inventoryDatabase.settingsDao().getString("SOS_LOCK_TIME_OF_DAY", null),
                inventoryDatabase.cycleDao().findCampaign(header.getCycleId()).getEndDate());
        // A date lock is lifted when the header has status 5 and no details yet; otherwise the
        // date result stands.
        return locked && isHeaderLocked(header) ? false : locked;
    }

    public boolean isHeaderLocked(ShareOfShelfTransactionHeader header) {
        return header.getStatus() == 5 && !hasPendingItems();
    }

    public boolean isSyncPending() {
        InventoryModuleDatabase db = InventoryModuleDatabase.getDatabase(this.application);
        ShareOfShelfTransactionHeader header = db.transactionShareOfShelfHeaderDao().findById(this.transactionId);
        if (header == null) { return false; }
        boolean isServiceRunning = SyncServiceV2.isRunning();
        return isServiceRunning && (
                header.getStatus() == 6 || header.getStatus() == 2 || header.getStatus() == 14);
    }

    /**
     * Updates display status
     */
    public void setDisplayStatus(int newStatus) {
        // LiveData.setValue must run on the main thread; the field keeps a copy for code that
        // reads it directly.
        this.shelfTracker.tabMode.setValue(newStatus);
        this.status = newStatus;
    }

    public void saveTransaction() {
        InventoryModuleDatabase db = this.inventoryDatabase;
        ShareOfShelfTransactionHeader header = db.transactionShareOfShelfHeaderDao().findById(this.transactionId);
        if (header != null) {
            String formatted = clock.now().format("yyyy-MM-dd HH:mm:ss");
            // The time and the note are written on every save, with or without autoSubmit.
            header.setModifiedDateTime(formatted);
            header.setModifiedBy(this.note);
            if (this.autoSubmit) {
                // With autoSubmit, 2 goes back to 1, and 3, 6 or 8 become 5; any other status is
                // saved unchanged, so a header at 1 stays at 1.
                switch (header.getStatus()) {
                    case 2:
                        header.setStatus(1);
                        break;
                    case 3:
                    case 6:
                    case 8:
                        header.setStatus(5);
                        break;
                }
            }
            this.inventoryDatabase.transactionShareOfShelfHeaderDao().insertGeneric(header);
        }
    }

    /**
     * Saves the transaction for the sync, as the OSA save does: a draft (1) becomes 2, a posted one
     * edited (3 or 5) becomes 6; the headers of those statuses are the ones the upload posts.
     */
    public void finalizeTransaction() {
        ShareOfShelfTransactionHeader header = this.inventoryDatabase.transactionShareOfShelfHeaderDao().findById(this.transactionId);
        if (header != null) {
            header.setModifiedDateTime(clock.now().format("yyyy-MM-dd HH:mm:ss"));
            header.setModifiedBy(this.note);
            // Other statuses are kept, so a header already at 2 or 6 stays there, and repeated
            // calls only refresh the stamp.
            if (header.getStatus() == 1) {
                header.setStatus(2);
            } else if (header.getStatus() == 3 || header.getStatus() == 5) {
                header.setStatus(6);
            }
            this.inventoryDatabase.transactionShareOfShelfHeaderDao().insertGeneric(header);
        }
    }
}

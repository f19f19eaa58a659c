/*
 * Shows the inventory areas for one date, cycle and owner, and drives finalizing them. The three
 * values travel as intent extras built by newIntent and are re-read by each getter; many checks
 * query the first transaction header found for them through inventoryDb. onCreate shows progress
 * and posts AreaListSyncTask after half a second. onPrepareOptionsMenu shows or hides the
 * finalize, freshness and OCR items using canFinalize, freshnessAvailable and DAO lookups, and
 * onResume warns with a dialog when the lock or post-range rules apply. Finalizing runs in
 * FinalizeTransactionTask off the main thread, and the finalizing flag blocks back presses and a
 * second start until a failure clears it.
 */
package com.peldato.pplus2.inventory.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.inventory.model2.TransactionHeader;
import app.util.result.Outcome;
import app.ui.util.LockingDateUtils;
import app.model.Location2;
import app.attendance.contract.PageController;
import app.attendance.model.AttendanceIn;
import AppPreferences.PreferenceStore;
import app.ui.AppUtilsKt;
import app.ui.binding.ToolbarRecyclerBinding;
import app.dashboard.adapter.InventoryAreaAdapter;
import finalization.InventoryFinalizer;
import app.inventory.ui.AreaListConfirmListener;
import app.inventory.ui.AreaListNoOpClickListener;
import app.inventory.ui.AreaListSyncTask;
import app.inventory.ui.AreaReferenceNumberClickListener;
import app.inventory.ui.AreaRefreshClickListener;
import app.inventory.ui.AreaSyncDismissListener;
import app.inventory.ui.AreaSyncExitClickListener;
import app.inventory.ui.InventoryAreaDismissListener;
import app.cloud.LocationProvider;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.exception.IncompleteDataException;
import com.zalvolia.inventorymoduleapi.exception.MissingReferenceNumberException;
import com.zalvolia.inventorymoduleapi.exception.NegativeComputedException;
import com.zalvolia.inventorymoduleapi.exception.NothingToFinalizeException;

import java.util.List;

public class InventoryAreaListActivity extends Hilt_InventoryAreaListActivity {
    /**
     * Extra keys read back by getCycleId, getDate and getOwnerId; only the cycle key is public.
     */
    public static final String PARAM_CYCLE_ID = "PARAM_CYCLE_ID";
    private static final String PARAM_DATE = "PARAM_DATE";
    private static final String PARAM_OWNER_ID = "PARAM_OWNER_ID";
    /**
     * Fallback for integer settings read from getDao63(), so an unset INVENTORY_AREA_HAS_LOCKING
     * reads as 0 and area locking counts as disabled.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Read for USERNAME when finalizing starts, and passed with clock into InventoryFinalizer by
     * the finalize task.
     */
    public PreferenceStore transactionSaver;
    public PplusDb db;
    public InventoryModuleDatabase inventoryDb;
    /**
     * Not used directly here; FinalizeTransactionTask passes it unchanged to InventoryFinalizer.
     */
    public PageController clock;
    public InventoryAreaAdapter dialogHelper;
    /**
     * True from the moment a finalize task is started until it reports a failure; while set, back
     * presses and another finalize tap only show a toast.
     */
    public boolean finalizing = false;
    public ToolbarRecyclerBinding binding;
    /**
     * Gates the freshness menu item in onPrepareOptionsMenu; while false the item is hidden
     * whatever the freshness entry state.
     */
    public boolean freshnessAvailable = false;

    /**
     * cycleId is a boxed Long, so this resolves to putExtra(String, Serializable); getLongExtra
     * still reads the stored Long back, and a null cycleId makes getCycleId fall back to -1.
     */
    public static Intent newIntent(Context context, String date, Long cycleId, long ownerId) {
        return new Intent(context, InventoryAreaListActivity.class)
                .putExtra(PARAM_DATE, date)
                .putExtra(PARAM_CYCLE_ID, cycleId)
                .putExtra(PARAM_OWNER_ID, ownerId);
    }

    /**
     * Static so the finalize task can call it with the outer activity; the OK button has no
     * listener and simply dismisses the dialog.
     */
    public static void showErrorDialog(final InventoryAreaListActivity inventoryAreaListActivity, final String error, final String detail) {
        AlertDialog.Builder builder = new AlertDialog.Builder(inventoryAreaListActivity)
                .setTitle(error)
                .setMessage(detail)
                .setPositiveButton(inventoryAreaListActivity.getString(R.string.ok), null);
        AppUtilsKt.showDialogSafely(inventoryAreaListActivity, builder.create());
    }

    /**
     * Locks through getDao02 only when the first header's status is 3 and no linked records exist
     * yet for this cycle and owner.
     */
    public void requestLock() {
        if (this.getStatus() == 3 && !this.isTransactionLocked()) {
            this.inventoryDb.getDao02().lockTransaction(this
                    , this.getCycleId()
                    , this.getOwnerId()
            );
        }
    }

    /**
     * With area locking enabled every header counts as postable; otherwise the header's cycle and
     * tab are checked against INVENTORY_POST_RANGE, which reads as 7 when unset.
     */
    public final boolean isPostable(final TransactionHeader transactionHeader) {
        if (this.isAreaLockingEnabled()) {
            return true;
        } else {
            int postRange;
            postRange = this.inventoryDb.getDao63().getInt("INVENTORY_POST_RANGE", 7);
            return this.inventoryDb.cycleDao().hasStatusFor(transactionHeader.getCycleId(), postRange, transactionHeader.getInventoryTabId());
        }
    }

    /**
     * Returns -1 when the extra is missing; getOwnerId does the same.
     */
    public final long getCycleId() {
        return this.getIntent().getLongExtra(PARAM_CYCLE_ID, -1);
    }

    public final String getDate() {
        return this.getIntent().getStringExtra(PARAM_DATE);
    }

    /**
     * Status of the first matching header, or 0 when the date, cycle and owner match no header.
     */
    public final int getStatus() {
        List<TransactionHeader> headers = this.inventoryDb.getTransactionHeaderDao().searchItems(this.getDate(), this.getCycleId(), this.getOwnerId());
        return headers.isEmpty() ? 0 : headers.get(0).getStatus();
    }

    public final long getOwnerId() {
        return this.getIntent().getLongExtra(PARAM_OWNER_ID, -1);
    }

    /**
     * Locked here means getDao02 holds linked records for this cycle and owner.
     */
    public boolean isTransactionLocked() {
        return this.inventoryDb.getDao02().hasLinkedRecords(this.getCycleId(), this.getOwnerId());
    }

    public final boolean isAreaLockingEnabled() {
        return this.inventoryDb.getDao63().getInt("INVENTORY_AREA_HAS_LOCKING", DEFAULT_CODE) > 0;
    }

    /**
     * Any child screen returning RESULT_OK closes this list too, whatever the request code.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!finalizing) {
            super.onBackPressed();
        } else {
            AppUtilsKt.showShortToast(this, "Currently Finalizing Transaction");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setProgressVisible, which touches its progress bar and
        // divider.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_inventory_areas);
        this.setProgressVisible(true);

        // The Handler is created on the main thread, so AreaListSyncTask runs there 500 ms after
        // onCreate returns, with the progress bar already showing.
        new Handler().postDelayed(new AreaListSyncTask(this), 500);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.finalize, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Date, cycle, owner and username are read on the main thread, and shouldShowFreshness is
        // evaluated now, before the background task starts.
        if (item.getItemId() == R.id.action_finalize_inventory) {
            if (!this.finalizing) {
                this.binding.progressBar.setVisibility(View.VISIBLE);
                this.binding.divider.setVisibility(View.VISIBLE);
                // Set before execute so a second tap while the task runs gets the toast instead of
                // another task.
                finalizing = true;
                String date = this.getDate();
                Long cycleId = this.getCycleId();
                long ownerId = this.getOwnerId();
                String username = this.transactionSaver.getString("USERNAME", "");
                new FinalizeTransactionTask(this, date, cycleId, ownerId, username, shouldShowFreshness()).execute();
            } else {
                AppUtilsKt.showShortToast(this, "Currently Finalizing Transaction");
            }
        } else if (item.getItemId() == R.id.action_freshness && canFinalize()) {
            if (hasFreshnessEntry(getCycleId(), getOwnerId())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(R.string.encoding_freshness_disable_confirmation_message)
                        .setPositiveButton(R.string.yes
                                , new AreaSyncDismissListener(this)
                        )
                        .setNegativeButton(R.string.no
                                , AreaListNoOpClickListener.INSTANCE
                        );
                AppUtilsKt.showDialogSafely(this, builder.create());
            } else {
                String freshnessWarning = getString(R.string.encoding_freshness_data_confirmation_warning_message);
                showFreshnessWarning(freshnessWarning);
            }
        } else if(item.getItemId() == R.id.action_ocr) {
            // The OCR screen receives the owner id under the store key.
            long storeId = getOwnerId();
            long cycleId = getCycleId();
            Intent intent = new Intent(this, InventoryAreaOcrActivity.class)
                    .putExtra("ARG_STORE_ID", storeId)
                    .putExtra("ARG_CYCLE_ID", cycleId);
            this.startActivity(intent);
        }
        // Every branch still falls through to the base handler, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Each item may be absent from the inflated menu, so every lookup is null-checked before
        // use.
        MenuItem finalizeMenuItem = menu.findItem(R.id.action_finalize_inventory);
        if (finalizeMenuItem != null) {
            finalizeMenuItem.setVisible(canFinalize());
        }

        MenuItem freshnessMenuItem = menu.findItem(R.id.action_freshness);
        if (freshnessMenuItem != null) {
            if (freshnessAvailable) {
                freshnessMenuItem.setVisible(true);

                // A separate icon marks an existing freshness entry; the plain icon is tinted
                // white with SRC_IN, which replaces its own colours.
                if (hasFreshnessEntry(getCycleId(), getOwnerId())) {
                    freshnessMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_freshness_enabled, null));
                } else {
                    Drawable drawable;
                    drawable = getResources().getDrawable(R.drawable.ic_freshness, null);
                    drawable.setColorFilter(new PorterDuffColorFilter(getColor(R.color.white), PorterDuff.Mode.SRC_IN));
                    freshnessMenuItem.setIcon(drawable);
                }
            } else {
                freshnessMenuItem.setVisible(false);
            }
        }

        MenuItem ocrMenuItem = menu.findItem(R.id.action_ocr);
        if (ocrMenuItem != null) {
            // OCR needs canFinalize, all three OCR lookups and no freshness entry; for example
            // canFinalize true and every lookup true but a freshness entry present still hides it.
            boolean isVisible = canFinalize() && shouldShowOcrMenu(getOwnerId(), getCycleId());
            if (isVisible && hasFreshnessEntry(getCycleId(), getOwnerId())) {
                isVisible = false;
            }
            if (isVisible) {
                ocrMenuItem.setVisible(true);
            } else {
                ocrMenuItem.setVisible(false);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // With area locking on, a warning appears only after the lock time: status 1 always warns,
        // status 5 warns only while the transaction is still locked.
        if (this.isAreaLockingEnabled()) {
            if (this.isLockTimeReached()) {
                final int status = this.getStatus();
                switch (status) {
                    case 1:
                        this.showLockedDialog(this.getString(R.string.transaction_is_locked), status);
                        break;
                    case 5:
                        if (this.isTransactionLocked()) {
                            this.showLockedDialog(this.getString(R.string.transaction_is_locked_rollback), status);
                        }
                        break;
                }
            }
        } else {
            // Without area locking the post range decides instead: a first header outside it with
            // status 5 and a lock gets the out-of-range rollback message.
            final List<TransactionHeader> transactionHeaders = this.inventoryDb.getTransactionHeaderDao().searchItems(this.getDate()
                    , this.getCycleId()
                    , this.getOwnerId()
            );

            if (transactionHeaders != null && transactionHeaders.size() != 0) {

                final boolean isNotViewAnywhereTransaction = !this.isPostable(transactionHeaders.get(0));

                if (isNotViewAnywhereTransaction) {
                    final int status = this.getStatus();
                    if (status == 5
                            && this.isTransactionLocked()) {
                        this.showLockedDialog(this.getString(R.string.transaction_out_of_range_rollback), status);
                    }
                }
            }
        }
    }

    /**
     * Walks the matching headers, but each one either returns a result or, only in the
     * timeout-setting branch with an existing transaction and a non-empty product list, moves on
     * to the next; no headers gives false.
     */
    public final boolean canFinalize() {

        final List<TransactionHeader> entries = this.inventoryDb.getTransactionHeaderDao().searchItems(this.getDate()
                , this.getCycleId()
                , this.getOwnerId()
        );

        for (TransactionHeader entry : entries) {
            // A header whose inventory type is missing from getDao24 blocks finalizing, as do
            // statuses 15 and 7.
            if (inventoryDb.getDao24().getItemById(entry.getInventoryTypeId()) == null) {
                return false;
            }

            if (entry.getStatus() == 15) {
                return false;
            }

            if (entry.getStatus() == 7) {
                return false;
            }

            // This check and hasPendingSync do not depend on the header, so they give the same
            // answer on every pass.
            if (this.isLockTimeReached()) {
                return false;
            }

            // With ENABLE_INV_BEFORE_TIMEOUT above 0, finalizing needs the latest time-in to have
            // no time-out and to belong to this header's owner id.
            boolean isViewAnywhere = this.db.getSettings().getInt("ENABLE_INV_BEFORE_TIMEOUT", 0) > 0;
            if (isViewAnywhere) {
                long storeId = entry.getOwnerId();
                AttendanceIn activeAttendance = this.db.getAttendanceDao().getLatestAttendanceIn();

                boolean isStoreMatch = false;
                if (activeAttendance != null) {
                    // isSynced holds when getTimeOut returns null for the latest time-in.
                    boolean isSynced = this.db.getAttendanceDao().getTimeOut(activeAttendance.getId()) == null;
                    if (isSynced && activeAttendance.getStoreId() == storeId) {
                        isStoreMatch = true;
                    }
                }

                boolean isInvalidStoreAttendance = !isStoreMatch;
                if (isInvalidStoreAttendance) {
                    return false;
                }
            }

            if (this.hasPendingSync()) {
                return false;
            } else {
                // Same setting as isViewAnywhere. Example: setting 0, status 3, lock time not
                // reached and no running sync returns isPostable(entry); setting 1 with an
                // existing transaction and stored product ids falls to the next header, and to
                // false after the last.
                final int isInvalidated = this.db.getSettings().getInt("ENABLE_INV_BEFORE_TIMEOUT", 0);
                if (isInvalidated <= 0) {
                    return this.isPostable(entry);
                }

                boolean transactionIsValid = this.inventoryDb.getDao02().hasTransaction(entry.getOwnerId(), entry.getCycleId(), entry.getInventoryTabId());
                List<Long> lastSyncProducts = this.inventoryDb.getDao24().getAllIds();
                if (!transactionIsValid || lastSyncProducts.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when getDao79 has a row for this cycle and owner, passed in that order.
     */
    public boolean hasFreshnessEntry(long cycleId, long ownerId) {
        return this.inventoryDb.getDao79().findByHeaderAndItem(cycleId, ownerId) != null;
    }

    /**
     * Only the first header from getItemsByOwner is checked, so a disabled device_freshness flag,
     * no header or no survey entry id each give false.
     */
    public boolean shouldShowFreshness() {
        boolean isEnabled = this.db.featureDao().isEnabled("device_freshness");

        if (isEnabled) {
            final List<TransactionHeader> transactionHeaders = this.inventoryDb.getTransactionHeaderDao().getItemsByOwner(getCycleId(), getOwnerId());
            boolean hasSurveyEntry = false;
            if (transactionHeaders != null && transactionHeaders.size() > 0) {
                final TransactionHeader transactionHeader = transactionHeaders.get(0);
                Long surveyEntryId = this.inventoryDb.cycleDao().findIdByRange(transactionHeader.getCycleId(), transactionHeader.getInventoryTabId());
                boolean hasEntry = surveyEntryId != null;
                boolean hasAdditionalInfo = false;

                // The survey entry must exist and either already have a freshness entry or lack a
                // getDao02 record for that entry, owner and tab.
                boolean addlInfoList = hasEntry && (this.hasFreshnessEntry(transactionHeader.getCycleId(), transactionHeader.getOwnerId())
                        || !this.inventoryDb.getDao02().hasRecord(surveyEntryId, transactionHeader.getOwnerId(), transactionHeader.getInventoryTabId()));

                if (addlInfoList) {
                    // && binds tighter than ||, so this is a header record OR (FRESHNESS_ENCODING
                    // == 1 AND FRESHNESS_ADDTL_INFO > 0); with both settings unset their defaults
                    // of 1 make it true.
                    hasAdditionalInfo = this.inventoryDb.getFreshnessTransactionDao().hasHeaderRecord(surveyEntryId)
                            || this.inventoryDb.getDao63().getInt("FRESHNESS_ENCODING", 1) == 1
                            && this.inventoryDb.getDao63().getInt("FRESHNESS_ADDTL_INFO", 1) > 0;
                }

                hasSurveyEntry = hasAdditionalInfo;
            }
            return isEnabled && hasSurveyEntry;
        } else {
            return false;
        }
    }

    /**
     * The cycle must exist, because its date is read directly. The first header, if any, is read
     * only when the date test passes. Rollback state then cancels the lock.
     */
    public boolean isLockTimeReached() {
        List<TransactionHeader> transactionHeaders = inventoryDb.getTransactionHeaderDao().searchItems(this.getDate(), this.getCycleId(), this.getOwnerId());
        // The lock day count and time of day come from the INVENTORY_AREA_LOCK settings, unset
        // giving 0 and null, and are passed with the cycle's end date to LockingDateUtils.
        boolean areaTabActivationIsLock = LockingDateUtils.isDateNotInFuture(
                isAreaLockingEnabled()
                , inventoryDb.getDao63().getInt("INVENTORY_AREA_LOCK_NUMBER_DAYS", DEFAULT_CODE)
                , inventoryDb.getDao63().getString("INVENTORY_AREA_LOCK_TIME_OF_DAY", null)
                , inventoryDb.cycleDao().getCycle(this.getCycleId()).getEndDate()
        );
        if (areaTabActivationIsLock && !transactionHeaders.isEmpty() && isRollbackState(transactionHeaders.get(0))) {
            return false;
        }
        return areaTabActivationIsLock;
    }

    /**
     * Status 5 counts as rollback only while no linked lock records exist; a locked status-5
     * transaction stays locked.
     */
    public boolean isRollbackState(TransactionHeader transaction) {
        return transaction.getStatus() == 5
                && !this.isTransactionLocked();
    }

    /**
     * All three lookups must pass and evaluation stops at the first false: an OCR mapping for the
     * owner, a device_inventory_areas template, then an active inventory record for the cycle.
     */
    private boolean shouldShowOcrMenu(long ownerId, long cycleId) {
        return this.inventoryDb.ocrMapDao().existsById(ownerId) &&
                this.inventoryDb.ocrTemplateDao().existsByName(ownerId, "device_inventory_areas") &&
                this.inventoryDb.inventoryDao().hasActiveRecord(cycleId, ownerId);
    }

    /**
     * Only a running SyncServiceV2 can make this true; then any header with status 6, 2 or 14
     * counts as pending.
     */
    public final boolean hasPendingSync() {
        List<TransactionHeader> transactionHeaders = this.inventoryDb.getTransactionHeaderDao().searchItems(this.getDate(), this.getCycleId(), this.getOwnerId());

        for (final TransactionHeader transactionHeader : transactionHeaders) {
            if (SyncServiceV2.isRunning()
                    && (transactionHeader.getStatus() == 6 || transactionHeader.getStatus() == 2 || transactionHeader.getStatus() == 14)) {
                return true;
            }
        }

        return false;
    }

    public void showFreshnessWarning(String msg) {
        // Yes hands the activity to AreaRefreshClickListener and no uses the shared
        // InventoryAreaDismissListener; the dialog cannot be cancelled by back or outside taps.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(R.string.yes
                        , new AreaRefreshClickListener(this)
                )
                .setNegativeButton(R.string.no
                        , InventoryAreaDismissListener.INSTANCE
                );
        AppUtilsKt.showDialogSafely(this, builder.create());
    }

    /**
     * Shows or hides the progress bar and divider together; binding must already be set.
     */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            this.binding.progressBar.setVisibility(View.VISIBLE);
            this.binding.divider.setVisibility(View.VISIBLE);
        } else {
            this.binding.progressBar.setVisibility(View.GONE);
            this.binding.divider.setVisibility(View.GONE);
        }
    }

    public final void showLockedDialog(final String message, final int status) {
        // Cancelling is disabled, so OK is the only way out, and the status shown is passed on to
        // AreaListConfirmListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.warning)
                .setMessage(message)
                .setPositiveButton(R.string.ok
                        , new AreaListConfirmListener(this, status)
                );
        AppUtilsKt.showDialogSafely(this, builder.create());
    }

    /**
     * Non-static, so it reads inventoryDb, clock and transactionSaver from the outer activity and
     * calls its helpers; the constructor keeps the values captured on the main thread.
     */
    public class FinalizeTransactionTask extends AsyncTask<Void, Void, Outcome> {
        public boolean lockedAfter;
        public Context context;
        public String date;
        public Long cycleId;
        public long ownerId;
        public String username;
        public boolean checkFreshness;

        public FinalizeTransactionTask(Context context, String date, Long cycleId, long ownerId, String username, boolean checkFreshness) {
            this.context = context;
            this.date = date;
            this.cycleId = cycleId;
            this.ownerId = ownerId;
            this.username = username;
            this.checkFreshness = checkFreshness;
        }

        @Override
        public Outcome doInBackground(Void... voids) {
            AppUtilsKt.showShortToast(context, "Finalizing Transaction");
            Location2 location = LocationProvider.getLocation(this.context);
            // Headers are re-queried through the outer getters, not the task's fields, though both
            // come from the same intent; at least one header must exist because get(0) is read
            // below.
            final List<TransactionHeader> transactionHeaders = inventoryDb.getTransactionHeaderDao().searchItems(getDate()
                    , getCycleId()
                    , getOwnerId()
            );
            // lockedAfter is computed before finalizing, from the NEAR_EXPIRY settings and the
            // first header's cycle end date, and then kept only if that header is in rollback
            // state.
            lockedAfter = LockingDateUtils.isDateNotInFuture(
                    inventoryDb.getDao63().getInt("NEAR_EXPIRY_HAS_LOCKING", DEFAULT_CODE) > 0
                    , inventoryDb.getDao63().getInt("NEAR_EXPIRY_LOCK_NUMBER_DAYS", DEFAULT_CODE)
                    , inventoryDb.getDao63().getString("NEAR_EXPIRY_LOCK_TIME_OF_DAY", null)
                    , inventoryDb.cycleDao().getCycle(transactionHeaders.get(0).getCycleId()).getEndDate()
            );
            lockedAfter = lockedAfter && isRollbackState(transactionHeaders.get(0));
            // The outcome goes to onPostExecute on the main thread; clock and transactionSaver are
            // passed through from the outer fields.
            return new InventoryFinalizer().finalizeInventory(
                    this.context,
                    this.date,
                    this.cycleId,
                    this.ownerId,
                    location,
                    this.username,
                    clock,
                    transactionSaver,
                    checkFreshness
            );
        }

        @Override
        public void onPostExecute(Outcome outcome) {

            // On success finalizing stays true, so back remains blocked while the locked dialog
            // shows or the activity finishes.
            if (outcome.isSuccess()) {
                if (lockedAfter) {
                    InventoryAreaListActivity activity = InventoryAreaListActivity.this;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(R.string.transaction_locked_and_finalized)
                            .setPositiveButton(R.string.ok, new AreaSyncExitClickListener(activity));
                    AppUtilsKt.showDialogSafely(activity, builder.create());
                } else {
                    AppUtilsKt.showShortToast(this.context, "Transaction saved!");
                    InventoryAreaListActivity.this.finish();
                }
            } else {
                Throwable error = outcome.getError();
                // Each known failure gets its own message; a MissingReferenceNumberException
                // without a message shows nothing, and any other error is logged and reported
                // generically.
                if (error instanceof NothingToFinalizeException) {
                    AppUtilsKt.showShortToast(this.context, "Nothing to finalize");
                } else if (error instanceof IncompleteDataException) {
                    showErrorDialog(InventoryAreaListActivity.this, getString(R.string.error), error.getMessage());
                } else if (error instanceof NegativeComputedException) {
                    showErrorDialog(InventoryAreaListActivity.this, getString(R.string.error), error.getMessage());
                } else if (error instanceof MissingReferenceNumberException) {
                    InventoryAreaListActivity activity = InventoryAreaListActivity.this;
                    String message = error.getMessage();
                    if (message != null) {
                        // The positive button hands the activity to
                        // AreaReferenceNumberClickListener; cancel just dismisses.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                .setCancelable(false)
                                .setTitle(R.string.error)
                                .setMessage(message)
                                .setPositiveButton(R.string.enter_ref_num, new AreaReferenceNumberClickListener(activity))
                                .setNegativeButton(R.string.cancel, null);
                        AppUtilsKt.showDialogSafely(activity, builder.create());
                    }
                } else {
                    timber.log.Timber.d(error);
                    showErrorDialog(InventoryAreaListActivity.this, getString(R.string.error), "Something went wrong");
                }
                // Every failure path ends by hiding progress and clearing finalizing, so the
                // finalize item and back work again.
                InventoryAreaListActivity.this.binding.progressBar.setVisibility(View.GONE);
                InventoryAreaListActivity.this.binding.divider.setVisibility(View.GONE);
                InventoryAreaListActivity.this.finalizing = false;
            }
        }
    }
}

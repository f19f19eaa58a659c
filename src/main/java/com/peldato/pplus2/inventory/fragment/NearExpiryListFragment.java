/*
 * Shows the near-expiry transactions recorded for one location and lets the user start a new one
 * for a chosen cycle. onViewCreated reads the user from preferences and wires the list, the swipe
 * action and the add button to listener classes built with this fragment. onResume reloads the
 * query while locationId is positive. loadItems swaps the observed LiveData for a fresh DAO query.
 * onCycleSelected runs validateCycle, then insertTransaction, then openTransactionActivity, so a
 * header row is written only after every check passes. Settings come from several stores:
 * settingDao, CommonHelpers.getIntFromDb and configDao.
 */
package com.peldato.pplus2.inventory.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.model.AttendanceIn;
import AppPreferences.PreferenceStore;
import app.model.Location2;
import app.attendance.contract.PageController;
import app.ui.AppUtilsKt;
import app.inventory.compliance.NearExpiryDeleteClickListener;
import app.inventory.compliance.NearExpiryListObserver;
import app.inventory.compliance.NearExpiryPostConfirmListener;
import app.inventory.compliance.NearExpiryRefreshClickListener;
import app.cloud.LocationProvider;
import app.inventory.InventoryUtils;
import app.inventory.common.adapter.NearExpiryAdapter;
import app.inventory.model2.BaseEntity;
import app.inventory.model2.Campaign;
import app.inventory.model2.CycleCountHeader;
import app.cache.model2.InventoryRecord;
import app.inventory.common.ui.swipe.SwipeHelper;
import app.ui.util.LockingDateUtils;
import app.ui.util.UiUtils;
import app.db.util.CommonHelpers;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;
import com.peldato.pplus2.main.MainActivityViewModel;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

/**
 * Implements NearExpiryAdapter.Listener because the adapter is built with this fragment as its
 * listener argument.
 */
@AndroidEntryPoint
public class NearExpiryListFragment extends Hilt_NearExpiryListFragment implements NearExpiryAdapter.Listener {
    /**
     * Sentinel for "no location": onResume queries only while locationId is greater than this
     * value.
     */
    public static final int INVALID_LOCATION = 0;

    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    public LinearLayout emptyStateView;
    public NearExpiryAdapter adapter;
    /**
     * Stays null until the first loadItems call; getTransactions treats null as an empty list.
     */
    public LiveData<List<InventoryRecord>> transactionsLiveData;
    public MainActivityViewModel viewModel;
    /**
     * Keys every DAO query, the transaction id, the intent and the header written by
     * insertTransaction.
     */
    public long locationId = INVALID_LOCATION;
    /** The store the list shows, as its helpers (app.inventory.compliance) read it; loadItems sets it from locationId. */
    public long storeId = INVALID_LOCATION;
    /**
     * Parsed from the USER_ID preference (default "-1"); it is also the leading part of the
     * generated transaction id.
     */
    public long userId = 0L;
    public String username = "";

    @Inject
    public PplusDb database;

    @Inject
    public PreferenceStore preferences;

    @Inject
    public PageController clock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the hosting activity, so the loading flag written by setProgressVisible is
        // shared with that activity.
        viewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_near_expiry_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        username = preferences.getString("USERNAME", "");
        // Long.parseLong throws NumberFormatException if the stored USER_ID is not numeric.
        userId = Long.parseLong(preferences.getString("USER_ID", "-1"));

        recyclerView = view.findViewById(R.id.recyclerview_transaction_list);
        addButton = view.findViewById(R.id.fab_add_transaction);
        emptyStateView = view.findViewById(R.id.empty_state);

        // Keeps the floating button drawn above the list rows.
        addButton.bringToFront();
        addButton.setOnClickListener(new NearExpiryRefreshClickListener(this));

        Context ctx = componentContext;

        // Swipe action attached to the list below: a trash icon, a red colour and a delete
        // listener bound to this fragment.
        SwipeHelper.ItemViewHolder ui = new SwipeHelper.ItemViewHolder(
            ctx,
            R.drawable.ic_remove_trash,
            ctx.getColor(R.color.colorRed),
            new NearExpiryDeleteClickListener(this)
        );

        // The adapter takes the full name through preferences.get, not the getString accessor used
        // elsewhere in this class.
        adapter = new NearExpiryAdapter(componentContext, this, preferences.get("USER_FULL_NAME"));
        recyclerView.setAdapter(adapter);

        UiUtils.setupRecyclerView(recyclerView, true, addButton);
        SwipeHelper.attachTo(recyclerView, ui);

        // Runs before any query exists, so transactionsLiveData is null and the empty view shows
        // first.
        updateEmptyState();

        // Starts location updates so that LocationProvider.getLastLocation in insertTransaction
        // has a chance to return a fix.
        LocationProvider.startLocationUpdates(componentContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationId > INVALID_LOCATION) {
            loadItems("");
        }
    }

    public final void loadItems(String searchText) {
        // Wraps the search text in % on both sides: "abc" becomes "%abc%", and the "" passed from
        // onResume becomes "%%".
        String param = CommonHelpers.concatThreeStrings("%", searchText, "%");
        // The list's helpers read the store as storeId.
        storeId = locationId;
        // Every call replaces the field with a fresh query; the previous query's observers owned by
        // this fragment are removed first.
        if (transactionsLiveData != null) {
            transactionsLiveData.removeObservers(this);
        }
        transactionsLiveData = InventoryModuleDatabase.getDatabase(componentContext)
            .nearExpiryTransactionDao().getTransactions(locationId, param);

        // The fragment itself is the lifecycle owner here, which matches the removeObservers(this)
        // call above.
        transactionsLiveData.observe(this, new NearExpiryListObserver(this));
    }

    public final boolean isBeforeTimeoutEnabled() {
        // The flag counts as enabled for any value above 0; an unset value reads as 0, which means
        // off.
        return database.settingDao().getInt("ENABLE_NEX_BEFORE_TIMEOUT", 0) > 0;
    }

    // Approval applies when enabled, an approver is set up for this location and it is not skipped.
    public final boolean canAddTransaction() {
        // Only an exact value of 1 counts; the default of 0 and any other number mean no approval.
        boolean hasApproval = CommonHelpers.getIntFromDb(componentContext, "HAS_APPROVAL", 0) == 1;
        // The module id for code "near_ex" scopes both approver lookups that follow.
        long moduleId = InventoryModuleDatabase.getDatabase(componentContext)
            .moduleDao()
            .getIdByCode("near_ex");
        boolean hasApprover = InventoryModuleDatabase.getDatabase(componentContext)
            .approvalDao()
            .hasApprover(locationId, moduleId);
        boolean isApprovalSkipped = InventoryModuleDatabase.getDatabase(componentContext)
            .approvalDao()
            .isApprovalSkipped(locationId, moduleId);
        return hasApprover && hasApproval && !isApprovalSkipped;
    }

    // With the before-timeout option, the date comes from the latest time-in at this location.
    public final String getCurrentDate() {
        // Default date: the clock's first value formatted as yyyy-MM-dd.
        String date = InventoryUtils.formatDate(clock.getFirst().getDate(), "yyyy-MM-dd");
        if (isBeforeTimeoutEnabled()) {
            long locationId = this.locationId;
            AttendanceIn attendance = database.attendanceDao().getLatestAttendanceIn();
            // Returns null when there is no time-in or the latest one is for another store.
            // Example: a latest time-in at store 12 while locationId is 15 gives null.
            date = attendance != null && attendance.getStoreId() == locationId ? attendance.getAttendanceDate() : null;
        }
        return date;
    }

    public final void onCycleSelected(Campaign inventoryCycle) {
        // A null cycle shows a snackbar and stops before validation.
        if (inventoryCycle == null) {
            AppUtilsKt.showSnackbar(addButton, getString(R.string.cycle_does_not_exist));
            return;
        }

        // Gets the message of the first check that fails; null means all checks passed.
        String validationError = validateCycle(inventoryCycle);
        if (validationError != null) {
            AppUtilsKt.showSnackbar(addButton, validationError);
            return;
        }

        // The row id returned by the insert is the id the transaction screen opens with.
        long id = insertTransaction(inventoryCycle.getId());
        openTransactionActivity(id);
    }

    public final boolean isBackdateAllowed() {
        // An unset range defaults to 7 days. Backdating needs a positive range and the
        // before-timeout option off, so 0 days or an active option disables it.
        int days = CommonHelpers.getIntFromDb(componentContext, "NEAR_EXPIRY_BACKDATE_RANGE", 7);
        return days > 0 && !isBeforeTimeoutEnabled();
    }

    public final boolean isLockingEnabled() {
        return CommonHelpers.getIntFromDb(componentContext, "NEAR_EXPIRY_HAS_LOCKING", 0) > 0;
    }

    public final boolean isCycleLocked(Long cycleId) {

        // Gathers the lock flag, the number of days, the time of day and the cycle end date, then
        // leaves the decision to LockingDateUtils.isLocked.
        boolean isLockEnabled = isLockingEnabled();

        int leadTime = CommonHelpers.getIntFromDb(
            componentContext,
            "NEAR_EXPIRY_LOCK_NUMBER_DAYS",
            0
        );

        String mismatchTime = InventoryModuleDatabase
            .getDatabase(componentContext)
            .configDao()
            .getString("NEAR_EXPIRY_LOCK_TIME_OF_DAY", null);

        String dateLimit = InventoryModuleDatabase
            .getDatabase(componentContext)
            .cycleDao()
            .getById(cycleId)
            .getEndDate();

        return LockingDateUtils.isLocked(
            isLockEnabled,
            leadTime,
            mismatchTime,
            dateLimit
        );
    }

    public final long insertTransaction(Long inventoryCycleId) {
        // May be null, in which case address, latitude and longitude go into the header as null.
        Location2 loc = LocationProvider.getLastLocation(componentContext);
        String userFullName = preferences.getString("USER_FULL_NAME", "");

        String address = null;
        Double latitude = null;
        Double longitude = null;

        if (loc != null) {
            address = loc.address;
            latitude = loc.latitude;
            longitude = loc.longitude;
        }

        // The leading "" makes every + a string join. Example: userId 5 and locationId 12 give
        // "512" followed by the 14-digit UTC timestamp.
        String transactionId =
            "" +
            userId +
            locationId +
            InventoryUtils.currentUtcDate("yyyyMMddHHmmss");

        // One UTC timestamp is passed into both date arguments of the header.
        String currentDate =
            InventoryUtils.currentUtcDate("yyyy-MM-dd HH:mm:ss");

        BaseEntity transactionHeader =
            new CycleCountHeader(
                userId,
                transactionId,
                inventoryCycleId,
                locationId,
                username,
                currentDate,
                currentDate,
                username,
                2,
                address,
                latitude,
                longitude,
                userFullName,
                null,
                userFullName
            );

        transactionHeader.setStatus(1);

        // Returns the DAO's insert result, which onCycleSelected passes on to
        // openTransactionActivity.
        return InventoryModuleDatabase.getDatabase(componentContext)
            .nearExpiryTransactionDao()
            .insert(transactionHeader);
    }

    public final void showConfirmDialog(String message, final boolean shouldOpen) {
        AlertDialog.Builder b = new AlertDialog.Builder(componentContext);
        b.setMessage(message);
        // The OK listener receives shouldOpen along with the fragment.
        b.setPositiveButton(getString(R.string.ok), new NearExpiryPostConfirmListener(this, shouldOpen));
        AppUtilsKt.showDialogSafely(this, b.create());
    }

    public final void setProgressVisible(boolean loading) {
        // LiveData.setValue must run on the main thread.
        viewModel.isLoading.setValue(loading);
    }

    public final void openTransactionActivity(long transactionId) {
        Intent intent = NearExpiryTransactionActivity.createIntent(
            componentContext,
            transactionId,
            locationId,
            username,
            true
        );

        startActivity(intent);

        // Debug log of the clock's time after startActivity returns.
        String time = "a3:  " + clock.getFirst().format("HH:mm:ss.SSS");
        android.util.Log.d("NearExpiryListFragment", time);
    }

    public final List<InventoryRecord> getTransactions() {
        if (transactionsLiveData == null) {
            return new ArrayList<>();
        }

        List<InventoryRecord> transactions =
            transactionsLiveData.getValue();

        // getValue is null until the query first emits, so callers always get a list.
        return transactions == null
            ? new ArrayList<>()
            : transactions;
    }

    public final void updateEmptyState() {
        // Toggles the two views so that exactly one of them is visible.
        if (getTransactions().isEmpty()) {
            emptyStateView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyStateView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: an existing transaction for the
     * cycle, a later transaction, the previous approval (only when canAddTransaction holds),
     * carried items, then the cycle lock.
     */
    public final String validateCycle(Campaign cycle) {

        if (InventoryModuleDatabase.getDatabase(componentContext)
                .nearExpiryTransactionDao()
                .hasTransactionForCycle(cycle.getId(), locationId)) {
            return getString(R.string.already_have_transaction_for_cycle);
        }

        if (InventoryModuleDatabase.getDatabase(componentContext)
                .nearExpiryTransactionDao()
                .hasTransactionAfterCycle(cycle.getId(), locationId)) {
            return getString(R.string.have_transaction_after_cycle);
        }

        // canAddTransaction is evaluated first, so the approval query runs only when approval
        // applies.
        if (canAddTransaction() &&
            !InventoryModuleDatabase.getDatabase(componentContext)
                .nearExpiryTransactionDao()
                .isPreviousTransactionApproved(cycle.getId(), locationId)) {
            return getString(R.string.approved_previous_transaction_is_required);
        }

        // The not-carried flag from InventoryUtils is passed into the carried-items query.
        if (!InventoryModuleDatabase.getDatabase(componentContext)
                .nearExpiryDao()
                .hasCarriedItems(locationId,
                   cycle.getId(),
                   InventoryUtils.isNotCarriedActive(componentContext))) {
            return getString(R.string.no_carried_items);
        }

        if (isCycleLocked(cycle.getId())) {
            return getString(R.string.cycle_locked);
        }

        return null;
    }

    /**
     * The locationId parameter shadows the field, so callers choose the store; this method uses
     * the DAO's hasTransaction, not hasTransactionForCycle.
     */
    public final boolean hasTransactionForCycle(long cycleId, long locationId) {
        return InventoryModuleDatabase.getDatabase(componentContext)
            .nearExpiryTransactionDao()
            .hasTransaction(cycleId, locationId);
    }

    // The names the list's helpers (app.inventory.compliance) call, each handing on to the
    // method above that does that job.
    public final void setLoading(boolean loading) { setProgressVisible(loading); }

    public final void showRollbackDialog(String message, boolean retry) { showConfirmDialog(message, retry); }

    public final void openTransaction(long transactionId) { openTransactionActivity(transactionId); }

    public final void updateEmptyView() { updateEmptyState(); }

    public final boolean isLockMode() { return isLockingEnabled(); }

    /**
     * Returns the same value as isLockMode, because both call isLockingEnabled.
     */
    public final boolean canDeleteLocked() { return isLockingEnabled(); }

    public final boolean requiresTimeIn() { return isBeforeTimeoutEnabled(); }

    public final boolean isBackdateEnabled() { return isBackdateAllowed(); }

    public final String getTransactionDate() { return getCurrentDate(); }

    public final long createTransaction(long cycleId) { return insertTransaction(cycleId); }

    /**
     * The boxed cycleId is unboxed into the long parameter, so a null value throws
     * NullPointerException.
     */
    public final boolean hasTransactionFor(Long cycleId, long storeId) { return hasTransactionForCycle(cycleId, storeId); }
}

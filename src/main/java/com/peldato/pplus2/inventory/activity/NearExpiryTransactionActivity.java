/*
 * Runs a near-expiry transaction screen that shows one item (OrderDraft) at a time from the view
 * model's item list, loads that item's entries into a DetailAdapter and moves between items with
 * previous and next arrows. Shared state sits in the view model: the transaction id, the filter
 * mode, the brand id in fromDate, the category id in toDate, the serial-code filter in timeOfDay
 * and the dirty flag. The activity reads that state to decide which views and menu items to show.
 * onCreate shows a loading state and posts NearExpiryStartRunnable; each filter change then goes
 * through resetAndRefresh. Saving runs a chain of DAO checks, advances the header status and
 * writes the header back, then shows a locking dialog or closes the screen.
 */
package com.peldato.pplus2.inventory.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.model2.IdNamePair;
import app.cache.model2.NamedRef;
import app.cache.model2.OrderDraft;
import app.cloud.LocationProvider;
import app.dashboard.adapter.DetailAdapter;
import app.inventory.InventoryUtils;
import app.inventory.model2.CycleCountHeader;
import app.inventory.ui.NearExpiryActivityBase;
import app.inventory.ui.NearExpiryClickListener;
import app.inventory.ui.NearExpiryConfirmListener;
import app.inventory.ui.NearExpiryNoValuesConfirmListener;
import app.inventory.ui.NearExpiryNextClickListener;
import app.inventory.ui.NearExpiryPickerSelectListener;
import app.inventory.ui.NearExpiryPrevClickListener;
import app.inventory.ui.NearExpiryStartRunnable;
import app.inventory.ui.NearExpirySyncListener;
import app.inventory.ui.NearExpiryTypeSelectListener;
import app.inventory.view.actions.EditActions;
import app.model.Location2;
import app.ui.AppUtilsKt;
import app.ui.util.LockingDateUtils;
import app.ui.util.UiUtils;
import app.db.util.CommonHelpers;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.NearExpiryTransactionViewModel;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sellout.activity.ScannerActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

public class NearExpiryTransactionActivity extends NearExpiryActivityBase implements DetailAdapter.DetailListener, EditActions {
    /**
     * Extra keys that createIntent writes and onCreate reads back.
     */
    private static final String PARAM_HEADER_ID = "paramHeaderId";
    private static final String PARAM_OWNER_ID = "paramOwnerId";
    private static final String PARAM_USER = "paramUser";
    private static final String PARAM_NEW_TRANSACTION = "paramNewTransaction";

    /**
     * Starting value for currentIndex, for the loop counters and for the preselected row in the
     * filter dialogs.
     */
    public static final int  DEFAULT_VALUE = 0;

    /**
     * Request codes that onActivityResult uses to tell a scanner result from an item-search
     * result.
     */
    private static final int BARCODE_REQUEST = 2;
    private static final int FILTER_ITEM_REQUEST = 1;

    public RelativeLayout loadingLayout;
    public LinearLayout emptyStateLayout, itemControlLayout;
    public RecyclerView recyclerView;
    public DetailAdapter adapter;

    public TextView categoryName, loadingText;
    public ImageButton previousButton, nextButton;
    public Button noItemsButton;

    public NearExpiryTransactionViewModel viewModel;
    /**
     * While this is false, onPrepareOptionsMenu returns false and the options menu stays hidden;
     * none of this class's own methods sets it to true.
     */
    public boolean menuReady;
    public PplusDb database;
    /**
     * Position in viewModel.items of the item on screen. resetAndRefresh puts it back to 0, and
     * onActivityResult sets it from the search result.
     */
    public int currentIndex =  DEFAULT_VALUE;

    public NearExpiryTransactionActivity() {
        new MutableLiveData<>();
    }

    public static Intent createIntent(Context context,
                                      long headerId,
                                      long ownerId,
                                      String user,
                                      boolean isNewTransaction){
        Intent intent = new Intent(context, NearExpiryTransactionActivity.class);
        intent.putExtra(PARAM_HEADER_ID, headerId);
        intent.putExtra(PARAM_OWNER_ID, ownerId);
        intent.putExtra(PARAM_USER, user);
        intent.putExtra(PARAM_NEW_TRANSACTION, isNewTransaction);
        return intent;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onViewEvent(View view, int pos, boolean isTopView) {}

    /**
     * Always hides the loading layer first. With no items, only the empty-state layout stays
     * visible. Otherwise the list and item controls are shown, and the no-items button appears
     * only when shouldSetQuantityToZero returns true.
     */
    public final void updateEmptyState() {
        loadingLayout.setVisibility(View.GONE);
        if (viewModel.items.isEmpty()) {
            emptyStateLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            itemControlLayout.setVisibility(View.GONE);
            noItemsButton.setVisibility(View.GONE);
        } else {
            emptyStateLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            itemControlLayout.setVisibility(View.VISIBLE);

            if (viewModel.shouldSetQuantityToZero())
                noItemsButton.setVisibility(View.VISIBLE);
            else
                noItemsButton.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters. Items are reloaded before the adapter is notified and the index is reset,
     * so showItemAt(0) reads from the new list. invalidateOptionsMenu then redraws the filter icon
     * and the done button from the new state, and the item search opens. Runs after every filter
     * change and after a barcode that matches a serial code.
     */
    public final void resetAndRefresh() {
        viewModel.reloadItems();
        adapter.notifyDataSetChanged();
        currentIndex =  DEFAULT_VALUE;
        updateEmptyState();
        showItemAt(currentIndex);
        invalidateOptionsMenu();
        openItemSearch();
    }

    /**
     * Reads the locking settings first, then runs the validation checks in a fixed order. The
     * first check that fails sets the error and the later checks are skipped. Only when all checks
     * pass is the header reloaded, its status advanced and its fields written, so a null error at
     * the end means the save went through.
     */
    public final void saveTransaction() {
        String error = null;
        final NearExpiryTransactionViewModel vm = this.viewModel;
        CycleCountHeader header = vm.getCurrentItem();
        //Lock the transaction
        boolean lockingMode = vm.database.configDao().getInt("NEAR_EXPIRY_HAS_LOCKING", 0) > 0;
        int lockingDays = vm.database.configDao().getInt("NEAR_EXPIRY_LOCK_NUMBER_DAYS", 0);
        String lockTime = vm.database.configDao().getString("NEAR_EXPIRY_LOCK_TIME_OF_DAY", null);
        boolean automatedLocking = LockingDateUtils.isLockDue(lockingMode, lockingDays, lockTime,
                vm.database.cycleDao().getById(header.getCycleId()).getEndDate())
                && vm.isExpiredLocked(header);  // check if transaction is already expired

        final NearExpiryTransactionViewModel vm2 = this.viewModel;
        Context context = this;
        Location2 location = LocationProvider.getLastLocation(this);
        // True when the near-expiry table has no rows at all. It is passed to each of the checks
        // below.
        boolean isEmptyRecord =
                (vm2.database.nearExpiryDao().getCount() == 0)? true: false;

        // With NEAR_EXPIRY_OPTIONAL above 0, unanswered periods do not block the save, but the
        // negative-value and decimal checks still run.
        boolean isOptional =
                (vm2.database.configDao().getInt("NEAR_EXPIRY_OPTIONAL", 0) > 0);

        if (!isOptional && vm2.database.nearExpiryDao().hasUnanswered(vm2.transactionId, isEmptyRecord))
            error = vm2.application.getString(R.string.all_expiry_period_must_be_answered);
        else if (vm2.database.nearExpiryDao().hasNegativeValue(vm2.transactionId, isEmptyRecord))
            error = vm2.application.getString(R.string.negative_value_not_allowed);
        else if (vm2.database.nearExpiryDao().hasDecimal(vm2.transactionId, isEmptyRecord))
            error = vm2.application.getString(R.string.decimal_not_allowed);
        else if (vm2.database.nearExpiryDao().hasExceedingDecimal(vm2.transactionId, isEmptyRecord))
            error = String.format(Locale.getDefault(),
                    vm2.application.getString(R.string.decimal_error), "" + vm2.getDecimalPlaces());
        else {
            // The header is read again by transactionId, not reused from the lock check; a null
            // result gives the generic error.
            CycleCountHeader currentItem = vm2.database.headerDao().getById(vm2.transactionId);

            if (currentItem == null)
                error = vm2.application.getString(R.string.something_went_wrong);
            else {
                // Status 1 or 2 becomes 2, and status 3, 5 or 14 becomes 6. Any other status is
                // saved only when the view model is dirty; otherwise the no-changes error stops
                // the save.
                if (currentItem.getStatus()== 1 || currentItem.getStatus()== 2)
                    currentItem.setStatus(2);
                else if (currentItem.getStatus()== 3 || currentItem.getStatus()== 5 || currentItem.getStatus()== 14)
                    currentItem.setStatus(6);
                else if (!vm2.dirty)
                    error = vm2.application.getString(R.string.no_changes_detected);

                if (error == null) {
                    // The ids are joined as strings with no separator, so owner 12 and user 7 give
                    // "127" followed by the yyyyMMddHHmmss stamp.
                    currentItem.setTransactionCode("" + currentItem.getOwnerId() + currentItem.getUserId()
                            + InventoryUtils.formatNow("yyyyMMddHHmmss"));

                    // This header's empty entries are removed before the header itself is updated.
                    vm2.database.nearExpiryDao().removeEmptyEntries(currentItem.getId());

                    // With no last known location, the address, latitude and longitude are all
                    // stored as null.
                    String encodeAddress = (location == null) ? null : location.address;
                    Double encodeLat = (location == null) ? null : location.latitude;
                    Double encodeLong = (location == null) ? null : location.longitude;
                    currentItem.setLatitude(encodeLat);
                    currentItem.setAddress(encodeAddress);
                    currentItem.setLongitude(encodeLong);
                    currentItem.setNote(vm2.note);
                    currentItem.setTransactionDate(vm2.syncState.now().format("yyyy-MM-dd HH:mm:ss"));
                    // Created-by and updated-by both get USER_FULL_NAME, or an empty string when
                    // that key is not stored.
                    currentItem.setCreatedBy(vm2.itemKey.getString("USER_FULL_NAME", ""));
                    currentItem.setUpdatedBy(vm2.itemKey.getString("USER_FULL_NAME", ""));

                    // The write goes through InventoryModuleDatabase, not vm2.database. Clearing
                    // dirty afterwards makes onPrepareOptionsMenu hide done for statuses 2, 3 and
                    // 6.
                    InventoryModuleDatabase.getDatabase(vm2.application).headerDao().update(currentItem);
                    vm2.dirty = false;
                }
            }
        }

        // On success with automated locking, a non-cancelable dialog hands its OK button to
        // NearExpirySyncListener. Without locking, a toast is shown and onBackPressed runs, which
        // also calls saveItemChanges. Every error message ends up in a snackbar on the list.
        if (error == null) {
            if (automatedLocking) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                builder.setMessage(R.string.transaction_locked_and_finalized);
                builder.setPositiveButton(R.string.ok, new NearExpirySyncListener(this));
                AppUtilsKt.showDialogSafely(this, builder.create());
            } else {
                AppUtilsKt.showShortToast(context, "Transaction saved!");
                onBackPressed();
            }
        } else if (error.equals(getString(R.string.all_expiry_period_must_be_answered))) {
            UiUtils.showSnackbar(recyclerView, error);
        } else if (error.equals(getString(R.string.negative_value_not_allowed))) {
            UiUtils.showSnackbar(recyclerView, error);
        } else if (error.equals(getString(R.string.decimal_not_allowed))) {
            UiUtils.showSnackbar(recyclerView, error);
        } else if (error.equals(String.format(Locale.getDefault(), getString(R.string.decimal_error), "" + viewModel.getDecimalPlaces()))) {
            UiUtils.showSnackbar(recyclerView, error);
        } else {
            UiUtils.showSnackbar(recyclerView, error);
        }
    }

    /**
     * Called from showItemAt only after the list is known to be non-empty, so get(currentIndex)
     * finds an item. The arrows are shown only when there are two or more items, and all three
     * listeners are created again on each call.
     */
    public final void updateCategoryHeader() {
        if (viewModel.items.size() <= 1) {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }

        categoryName.setText(viewModel.items.get(currentIndex).ownerCode);
        categoryName.setOnClickListener(new NearExpiryClickListener(this));
        previousButton.setOnClickListener(new NearExpiryPrevClickListener(this));
        nextButton.setOnClickListener(new NearExpiryNextClickListener(this));
    }

    /**
     * Passes the local ids of all current items, in list order, to the search screen. The chosen
     * id comes back in onActivityResult under FILTER_ITEM_REQUEST.
     */
    public final void openItemSearch() {
        final NearExpiryTransactionViewModel vm = viewModel;
        long headerId = vm.transactionId;
        long locationId = vm.locationId;
        Long itemId = vm.getItemLocation().getId();
        List<OrderDraft> items = this.viewModel.items;
        long[] itemIds = new long[items.size()];
        for (int i=  DEFAULT_VALUE; i < items.size(); i++) {
            itemIds[i] = (items.get(i)).localId;
        }
        Intent intent = InventoryItemSearchActivity.newIntent(this, headerId, locationId, itemId, "", 2, itemIds, false);
        startActivityForResult(intent, FILTER_ITEM_REQUEST);
    }

    /**
     * The menu sets mode 0 (unfiltered), 1 (answered), 2 (empty UOMs) or 4 (items with errors).
     * showItemAt passes the mode on to getEntries.
     */
    public final void setFilterMode(int mode) {
        viewModel.mode = mode;
        resetAndRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_expiry_transaction);

        // ViewModelProvider keeps one view model for this activity, but the ids are read from the
        // intent again each time onCreate runs.
        viewModel = new ViewModelProvider(this).get(NearExpiryTransactionViewModel.class);

        viewModel.transactionId = this.getIntent().getLongExtra(PARAM_HEADER_ID, 0);
        viewModel.locationId = this.getIntent().getLongExtra(PARAM_OWNER_ID, 0);
        // The PARAM_USER extra is stored in note, which saveTransaction later writes to the
        // header.
        viewModel.note = this.getIntent().getStringExtra(PARAM_USER);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.recycler);
        emptyStateLayout = findViewById(R.id.llEmptyState);
        loadingLayout = findViewById(R.id.rlLoading);
        ProgressBar spinner = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.tvLoading);

        categoryName = findViewById(R.id.tv_category_name);
        itemControlLayout = findViewById(R.id.ll_near_expiry_item_control);
        previousButton = findViewById(R.id.iv_move_left);
        nextButton = findViewById(R.id.iv_move_right);

        noItemsButton = findViewById(R.id.b_no_near_expiring_goods);

        // The title comes from the user-matrix key device_near_expiry, or the near_expiry string
        // when that key has no value. The loading text uses the same key with a lower-cased
        // fallback.
        String deviceLabel = viewModel.cacheDb.userMatrixDao().getValueByKey("device_near_expiry", getString(R.string.near_expiry));
        setTitle(deviceLabel);
        String loadingLabel = getString(R.string.loading_near_expiry_items,
                viewModel.cacheDb.userMatrixDao().getValueByKey("device_near_expiry", getString(R.string.near_expiry).toLowerCase()));

        // Until the posted runnable runs, only the loading layout is visible.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingText.setText(loadingLabel);
        emptyStateLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        itemControlLayout.setVisibility(View.GONE);
        noItemsButton.setVisibility(View.GONE);

        // The Handler is built on this thread's looper, so the runnable runs on the UI thread 500
        // ms after onCreate has returned.
        new Handler().postDelayed(new NearExpiryStartRunnable(this), 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Four menu resources are inflated into one menu; every item that onPrepareOptionsMenu and
        // onOptionsItemSelected look up comes from them.
        getMenuInflater().inflate(R.menu.done, menu);
        getMenuInflater().inflate(R.menu.filter, menu);
        getMenuInflater().inflate(R.menu.transaction_details, menu);
        getMenuInflater().inflate(R.menu.search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Done is acted on only when the current item is editable; otherwise a snackbar explains
        // why nothing happens.
        if (id == R.id.action_done){
            if (viewModel.canEditCurrentItem()) {

                final NearExpiryTransactionViewModel vm = this.viewModel;
                boolean isOptional = vm.database.configDao().getInt("NEAR_EXPIRY_OPTIONAL", 0) > 0;

                // In optional mode with no values entered, the user is asked to confirm through
                // NearExpiryNoValuesConfirmListener before finalizing. Otherwise the save runs directly.
                if (isOptional && !(vm.database.nearExpiryDao().hasValues(vm.transactionId))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.near_ex_finalize_no_values);
                    builder.setPositiveButton(R.string.yes, new NearExpiryNoValuesConfirmListener(this));
                    builder.setNegativeButton(R.string.no, null);
                    AppUtilsKt.showDialogSafely(this, builder.create());
                } else {
                    saveTransaction();
                }
            } else {
                UiUtils.showSnackbar(recyclerView, getString(R.string.you_cannot_edit_this_transaction));
            }
        }
        // These are separate ifs, not one else-if chain, so the search check and the filter chain
        // are tested even after done. Each id matches at most one branch.
        if (id == R.id.action_search){
            openItemSearch();
        }
        // Showing unfiltered items also clears the serial-code filter and the brand and category
        // ids before going back to mode 0.
        if (id == R.id.show_unfiltereditems) {
            viewModel.timeOfDay = null;
            viewModel.fromDate = 0;
            viewModel.toDate = 0;
            setFilterMode(0);
        } else if (id == R.id.show_answered) {
            setFilterMode(1);
        } else if (id == R.id.show_empty_uoms) {
            setFilterMode(2);
        } else if (id == R.id.show_items_with_error) {
            setFilterMode(4);
        } else if (id == R.id.by_brand) {
            // The list always starts with "All" (id 0). When a category id is set in toDate, only
            // that category's brands are listed; otherwise the transaction's brands are. "Unknown
            // Brand" (id -1) is added last when the transaction has one.
            List<IdNamePair> brands = new ArrayList<>();
            CommonHelpers.addBrand(0L, "All", brands);
            if (viewModel.toDate <= 0) {
                brands.addAll(InventoryModuleDatabase.getDatabase(this).brandDao().getBrandsByTransaction(viewModel.transactionId));
            } else {
                brands.addAll(InventoryModuleDatabase.getDatabase(this).brandDao().getBrandsByCategory(viewModel.toDate));
            }
            if (InventoryModuleDatabase.getDatabase(this).brandDao().hasUnknownBrand(viewModel.transactionId)) {
                CommonHelpers.addBrand(-1L, "Unknown Brand", brands);
            }
            String[] array = new String[brands.size()];
            for (int i = 0; i < brands.size(); i++) {
                array[i] = brands.get(i).shortName;
            }

            // The preselected row is the one whose id equals fromDate. When no id matches, row 0
            // ("All") stays selected.
            int checkedIndex = DEFAULT_VALUE;
            for (int i = 0; i < brands.size(); i++) {
                IdNamePair item1 = brands.get(i);
                if (item1.id == viewModel.fromDate) {
                    checkedIndex = i;
                    break;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.filter_by_brand));
            // The listener gets the same list the labels were built from, so a row index maps to
            // its brand.
            builder.setSingleChoiceItems(array, checkedIndex, new NearExpiryTypeSelectListener(this, brands));
            AppUtilsKt.showDialogSafely(this, builder.create());
        } else if (id == R.id.by_category) {
            // Works like the brand dialog with the roles swapped: categories are narrowed by the
            // brand id in fromDate, and the row to preselect is found by toDate.
            List<NamedRef> categories = new ArrayList<>();
            CommonHelpers.addCategory(0L, "All", categories);

            if (viewModel.fromDate <= 0) {
                categories.addAll(InventoryModuleDatabase.getDatabase(this).categoryDao().getCategoriesByTransaction(viewModel.transactionId));
            } else {
                categories.addAll(InventoryModuleDatabase.getDatabase(this).categoryDao().getCategoriesByBrand(viewModel.fromDate));
            }

            if (InventoryModuleDatabase.getDatabase(this).categoryDao().hasUnknownCategory(viewModel.transactionId)) {
                CommonHelpers.addCategory(-1L, "Unknown Category", categories);
            }

            String[] array = new String[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                array[i] = categories.get(i).shortName;
            }

            int checkedIndex = DEFAULT_VALUE;
            for (int i = 0; i < categories.size(); i++) {
                NamedRef item2 = categories.get(i);
                if (item2.id == viewModel.toDate) {
                    checkedIndex = i;
                    break;
                }
            }

            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setTitle(getString(R.string.filter_by_category));
            builder2.setSingleChoiceItems(array, checkedIndex, new NearExpiryPickerSelectListener(this, categories));
            AppUtilsKt.showDialogSafely(this, builder2.create());
        } else if (id == R.id.action_information) {
            long headerId = viewModel.transactionId;
            Intent intent = new Intent(this, TransactionDetailsActivity.class)
                    .putExtra("MODULE", "NEAR_EXPIRY_MODULE")
                    .putExtra("TRANSACTION_ID", headerId);
            startActivity(intent);
        } else if (id == R.id.action_scan) {
            // The scanned code comes back in onActivityResult under BARCODE_REQUEST.
            Intent intent = new Intent(this, ScannerActivity.class);
            startActivityForResult(intent, BARCODE_REQUEST);
        }
        // Every branch falls through to this call, so the value returned is the superclass's.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The keyboard is hidden on pause only when some view has focus.
        View focus = this.getCurrentFocus();

        if (focus != null) {
            AppUtilsKt.hideKeyboard(focus);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (!menuReady) {
            return false;
        }

        MenuItem done = menu.findItem(R.id.action_done);
        MenuItem filter = menu.findItem(R.id.action_filter);
        MenuItem search = menu.findItem(R.id.action_search);
        MenuItem filterByBrand = menu.findItem(R.id.by_brand);
        MenuItem filterByCategory = menu.findItem(R.id.by_category);
        MenuItem filterInactive = menu.findItem(R.id.show_empty_items);
        MenuItem barcode = menu.findItem(R.id.action_scan);

        // The show_empty_items entry is always hidden on this screen, and search is moved into the
        // overflow menu.
        if (filterInactive != null)
            filterInactive.setVisible(false);

        // The brand and category entries are checked and checkable only while their id (fromDate
        // or toDate) is nonzero.
        if (filterByBrand != null) {
            filterByBrand.setChecked(viewModel.fromDate != 0);
            filterByBrand.setCheckable(viewModel.fromDate != 0);
        }
        if (filterByCategory != null) {
            filterByCategory.setChecked(viewModel.toDate != 0);
            filterByCategory.setCheckable(viewModel.toDate != 0);
        }
        if (search != null)
            search.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        if (barcode != null) {
            // The scanner icon changes while a serial-code filter is set in timeOfDay, and it is
            // tinted white in both cases.
            if (viewModel.timeOfDay != null && viewModel.timeOfDay.length() > 0) {
                barcode.setIcon(this.getResources().getDrawable(R.drawable.ic_barcode_scanner));
            } else {
                barcode.setIcon(this.getResources().getDrawable(R.drawable.scan));
            }
            barcode.getIcon().setTint(getColor(R.color.white));
        }
        if (filter != null) {
            int mode = viewModel.mode;
            // The outline icon appears only for mode 0 with no brand or category id. Modes 1 to 4,
            // or any nonzero id, give the filled icon. Any other mode leaves the icon as it is.
            if (mode == 0 &&
                        viewModel.fromDate == 0 &&
                        viewModel.toDate == 0) {
                filter.setIcon(this.getResources().getDrawable(R.drawable.ic_filter_outline));
            } else if (mode == 1 ||
                        mode == 2 ||
                        mode == 3 ||
                        mode == 4 ||
                        viewModel.fromDate != 0 ||
                        viewModel.toDate != 0) {
                filter.setIcon(this.getResources().getDrawable(R.drawable.ic_filter));
            }
        }

        // Done is hidden when there are no items. It is shown for status 1 or 5 when the item is
        // editable. For status 2, 3 or 6 it is shown only with unsaved changes on an editable
        // item, so status 6 just after a save (dirty false) hides it. Every other status hides it.
        if (done != null) {
            int status = viewModel.getStatus();
            boolean canEdit = viewModel.canEditCurrentItem();

            if (viewModel.items.isEmpty()){
                done.setVisible(false);
            } else if ((status == 1 || status ==5) && canEdit) {
                done.setVisible(true);
            } else if (status == 3 || status == 2 || status == 6) {
                if (viewModel.dirty &&
                        viewModel.canEditCurrentItem()) {
                    done.setVisible(true);
                } else {
                    done.setVisible(false);
                }
            } else {
                done.setVisible(false);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // While locked: status 1 always warns, status 3 warns only with unsaved changes, status 5
        // warns only for a batch duplicate, and other statuses show nothing. Without locking, a
        // status-5 item that cannot be posted and is a batch duplicate gets the out-of-range
        // warning.
        if (viewModel != null) {

            if (viewModel.isLockingEnabled() && viewModel != null) {

                if (viewModel.isLocked()) {
                    int status = viewModel.getStatus();

                    switch(status) {
                        case 1:
                            showErrorDialog(getString(R.string.transaction_is_locked), status);
                            break;
                        case 3:
                            if (viewModel.dirty) {
                                showErrorDialog(getString(R.string.transaction_is_locked_rollback), status);
                            }
                            break;
                        case 5:
                            if (viewModel.isBatchDuplicate()) {
                                showErrorDialog(getString(R.string.transaction_is_locked_rollback), status);
                            }
                            break;
                    }
                }

            } else {
                CycleCountHeader item = viewModel.getCurrentItem();

                if (!viewModel.canPostItem(item) && item.getStatus() == 5
                        && viewModel.isBatchDuplicate()) {
                    showErrorDialog(getString(R.string.transaction_out_of_range_rollback),
                            item.getStatus());
                }
            }
        }
    }

    /**
     * Does nothing when the list is empty. The display format comes from config with "MMMM" as the
     * default. Uppercase Y becomes y, so "MMM YYYY" is used as "MMM yyyy" (calendar year instead
     * of week year).
     */
    public final void showItemAt(final int index) {
        if (!this.viewModel.items.isEmpty()) {
            final NearExpiryTransactionViewModel vm = this.viewModel;
            String displayFormat = vm.database.configDao().getString("NEAR_EXPIRY_DISPLAY_FORMAT", "MMMM")
                    .replaceAll("Y", "y");

            vm.pendingEntries = vm.database.nearExpiryDao().getEntries(
                    vm.application, vm.transactionId,
                    vm.items.get(index).localId,
                    displayFormat, vm.mode);

            // The adapter and the view model now hold the same list object, not a copy.
            adapter.items = this.viewModel.pendingEntries;
            adapter.notifyDataSetChanged();
            updateCategoryHeader();
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; the listener receives mode, which
     * every caller fills with the header status.
     */
    public final void showErrorDialog(String message, int mode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.warning);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new NearExpiryConfirmListener(this, mode));
        AppUtilsKt.showDialogSafely(this, builder.create());
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first id in the returned array is used. The item with that id becomes
        // currentIndex; if no item matches, the screen stays as it is.
        if (requestCode == FILTER_ITEM_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                long[] result = data.getLongArrayExtra("InventoryItemSearchActivity.RESULT");
                if (result != null) {
                    for (OrderDraft item : this.viewModel.items) {
                        long itemId = result[0];
                        if (item.localId == itemId) {
                            this.currentIndex = this.viewModel.items.indexOf(item);
                            updateEmptyState();
                            showItemAt(this.currentIndex);
                            return;
                        }
                    }
                }
            }
        } else if (requestCode == BARCODE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The barcode becomes the serial-code filter only when the transaction has that
                // serial code. Otherwise a toast is shown and the filters stay as they were.
                String barcode = data.getStringExtra("BAR_CODE");
                if (barcode != null && barcode.length() > 0) {
                    NearExpiryTransactionViewModel vm = this.viewModel;
                    if (vm.database.nearExpiryDao().hasSerialCode(vm.transactionId, barcode)) {
                        this.viewModel.timeOfDay = barcode;
                        resetAndRefresh();
                    } else {
                        AppUtilsKt.showShortToast(this, getString(R.string.no_serial_code_found));
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pending item changes are saved on every back, including the up arrow and the back that
        // follows a successful save.
        this.viewModel.saveItemChanges();
        super.onBackPressed();
    }

    // The names the screen's helpers (app.inventory.ui) call, each handing on to the method above
    // that does that job.
    public final void submit() { openItemSearch(); }

    public final void refreshView() { updateEmptyState(); }

    public final void refreshItems() { updateEmptyState(); }

    public final void showItem(int index) { showItemAt(index); }

    public final void reloadData() { resetAndRefresh(); }

    public final void onConfirmed() { saveTransaction(); }

    /** Keeps an edit made outside the quantity fields (the item set to no near-expiring goods). */
    public final void saveItem() {
        // Setting dirty lets the done button reappear for statuses 2, 3 and 6, and keeps
        // saveTransaction from failing with the no-changes error for other statuses.
        viewModel.dirty = true;
        viewModel.saveItemChanges();
        invalidateOptionsMenu();
    }
}

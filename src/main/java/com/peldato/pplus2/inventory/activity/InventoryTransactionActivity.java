/*
 * Shows the order rows of one inventory transaction and hands most of the work to
 * InventoryTransactionViewModel and its DAOs. It keeps the list, the empty state, the options menu
 * and a floating button in step with the view model's state. onCreate binds the views and posts a
 * delayed refresh. The menu drives filters through applyFilter, the brand, category and mode
 * pickers, scanning and a reference-number dialog. Marking an order runs confirmTransaction, then
 * commitTransaction, which writes detail quantities, adjusts lot data and reloads items through
 * sessionStore. onResume shows lock or date-range warnings based on the view model's status.
 */
package com.peldato.pplus2.inventory.activity;

import androidx.recyclerview.widget.ListAdapter;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;
import app.dashboard.adapter.TransactionDetailAdapter;
import app.inventory.ui.InjectableTransactionActivity;
import app.inventory.ui.TransactionConfirmListener;
import app.inventory.ui.TransactionDialogShowListener;
import app.inventory.ui.TransactionItemPickListener;
import app.inventory.ui.TransactionLoadTask;
import app.inventory.ui.TransactionModeClickListener;
import app.inventory.ui.TransactionRefreshRunnable;
import app.inventory.ui.TransactionSaveListener;
import app.inventory.ui.TransactionScanResultHandler;
import app.inventory.ui.TransactionSearchRunnable;
import app.inventory.ui.TransactionTabSelectListener;
import app.cloud.ScrollVisibilityListener;
import app.inventory.InventoryUtils;
import app.inventory.model2.FreshnessEntry;
import app.inventory.model2.Reason;
import app.inventory.model2.TransactionHeader;
import app.ui.listener.EditActions;
import app.inventory.common.ui.swipe.SwipeHelper;
import app.cache.model2.IdNamePair;
import app.cache.model2.ItemQuantity;
import app.cache.model2.NamedRef;
import app.cache.model2.Order;

import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sellout.activity.ScannerActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.InventoryModeEntity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

public class InventoryTransactionActivity extends InjectableTransactionActivity implements EditActions {
    public static final int DEFAULT_MODE = 0;
    /**
     * Used only to debounce search. Each query change clears this handler's pending work before
     * posting a new search runnable, so it must not carry other callbacks.
     */
    public Handler handler;
    public InventoryTransactionViewModel viewModel;
    /**
     * Only checked here for being non-null and non-empty. A non-empty list makes updateEmptyState
     * show the swipe info card.
     */
    public ArrayList<SwipeHelper.ItemViewHolder> activeFilters;
    public TransactionDetailAdapter adapter;

    public ProgressBar progressBar;
    public SearchView searchView;
    public MaterialCardView swipeInfoCard;
    public Menu optionsMenu;
    public TextView optionLabel;
    public RecyclerView recyclerView;
    public LinearLayout emptyStateLayout;
    public FloatingActionButton floatingButton;
    /**
     * Registered while the activity is being constructed, because the result API requires
     * launchers to be registered before the activity is started. Scanner results go to
     * TransactionScanResultHandler.
     */
    public ActivityResultLauncher<Intent> scannerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TransactionScanResultHandler(this));

    /**
     * Holds the latest search text. It is set on every change, before the debounced search
     * runnable is posted.
     */
    public String searchQuery;
    /**
     * Set to true after a filter change, after a commit, and on return from request codes 2 and 3.
     */
    public boolean dataChanged = false;
    public boolean refreshRequired = false;
    /**
     * While this is false, onPrepareOptionsMenu returns false, and Android then does not display
     * the menu.
     */
    public boolean filterMenuEnabled = false;

    @Override
    public void onFocusChanged(View view, int i, boolean isFocused) {
        // On gaining focus, the list scrolls to position i + 1 so the row after the focused one
        // comes into view, and the button hides so it does not cover the field. On losing focus,
        // the button's visibility is worked out again instead of simply being shown.
        if (isFocused) {
            recyclerView.smoothScrollToPosition(i + 1);
            floatingButton.hide();
        } else {
            updateFabVisibility();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Always hides the progress bar first. An empty list shows the empty layout and hides the list
     * and the swipe card. A non-empty list shows the list, and shows the card only when filters
     * are active. The non-empty branch never hides the card, so it keeps whatever visibility it
     * had.
     */
    public final void updateEmptyState(List<Order> items) {
        setProgressVisible(false);
        if (items.isEmpty()) {
            emptyStateLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeInfoCard.setVisibility(View.GONE);
            updateFabVisibility();
        } else {
            emptyStateLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (activeFilters != null && activeFilters.size() > 0) {
                swipeInfoCard.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void updateFabVisibility() {
        // All three conditions must hold for the button to show: the view model is not
        // item-linked, it is not empty, and its status is not 7. Status 7, for example, hides the
        // button even when items exist.
        if (!viewModel.isItemLinked() && !viewModel.isEmpty() && viewModel.getStatus() != 7) {
            floatingButton.show();
        } else {
            floatingButton.hide();
        }
    }

    /**
     * Builds one bulleted line per item, so items A and B give "• A\n• B\n". With zeroOut, that
     * list alone fills the out-of-stock message. Otherwise the current product's name is looked up
     * by viewModel.productId and passed in ahead of the list.
     */
    public final String buildConfirmationMessage(List<ItemQuantity> itemsAtLocation, boolean zeroOut) {
        StringBuilder duplicateNames = new StringBuilder();
        for (ItemQuantity item : itemsAtLocation) {
            duplicateNames.append("\u2022 ").append(item.description).append("\n");
        }
        if (zeroOut) {
            return getString(R.string.inventory_item_oos_tag_confirmation, duplicateNames.toString());
        } else {
            String productName = viewModel.database.inventoryDao().getItemName(viewModel.productId);
            return getString(R.string.inventory_item_with_stock_confirmation, productName, duplicateNames.toString());
        }
    }

    public final void attachScrollListener() {
        // An item-linked view model only hides the button and adds no listener. Otherwise a new
        // ScrollVisibilityListener is added with the current isEmpty value. RecyclerView keeps
        // every listener added, so repeated calls stack listeners.
        if (viewModel.isItemLinked()) {
            floatingButton.hide();
        } else {
            recyclerView.addOnScrollListener(new ScrollVisibilityListener(floatingButton, viewModel.isEmpty()));

        }
    }

    /**
     * Collects the other items at the order's location, then either asks the user to confirm or
     * commits at once. The same reason, order, zeroOut flag and tag reach commitTransaction on
     * both paths.
     */
    public final void confirmTransaction(Reason reason, Order order, boolean zeroOut, Long tag) {
        TransactionHeader header = viewModel.getCurrentTransaction();
        ArrayList<ItemQuantity> itemsAtLocation = new ArrayList<>();
        // Other items at this location that are untracked or already have a record for this item
        for (ItemQuantity item : viewModel.database.inventoryDao().getFlagsByOwner(header.getCycleId(), header.getOwnerId())) {
            // The product being transacted is skipped, so it never appears in its own confirmation
            // list. isItemCountExceeded is called with a threshold of 1 for the item type, order,
            // owner and cycle.
            if (item.typeId != viewModel.productId) {
                boolean hasRecord = viewModel.database.inventoryDao().isItemCountExceeded(item.typeId, order.localId, header.getOwnerId(), header.getCycleId(), 1);
                if (!InventoryUtils.isDisplayAllItems(viewModel.application, item.typeId) || hasRecord) {
                    itemsAtLocation.add(item);
                }
            }
        }
        // An empty list is turned into null, so commitTransaction receives either null or a list
        // with entries; it checks for both.
        if (itemsAtLocation.size() <= 0) {
            itemsAtLocation = null;
        }

        TransactionHeader currentHeader = viewModel.getCurrentTransaction();
        boolean hasLocationSettings = viewModel.database.inventoryDao().hasRecord(currentHeader.getCycleId(), currentHeader.getOwnerId());

        // A non-null itemsAtLocation always has at least one entry, so this asks for confirmation
        // only when location settings exist and at least one other item qualifies. With no
        // items, the commit runs directly without a dialog.
        if (hasLocationSettings && itemsAtLocation != null && itemsAtLocation.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled, so back and outside touches cannot dismiss it.
            // Cancel closes it with nothing written, and only OK passes the list on through
            // TransactionSaveListener.
            builder.setCancelable(false);
            String message = buildConfirmationMessage(itemsAtLocation, zeroOut);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, new TransactionSaveListener(this, reason, order, zeroOut, itemsAtLocation, tag));
            builder.setNegativeButton(R.string.cancel, null);
            AppUtilsKt.showDialogSafely(this, builder.create());
        } else {
            commitTransaction(reason, order, zeroOut, itemsAtLocation, tag);
        }
    }

    /**
     * Submitting an empty list clears the rows at once, before the reload for the new filter
     * arrives. postValue delivers the code to observers later on the main thread.
     * invalidateOptionsMenu reruns onPrepareOptionsMenu so the filter icon can change. The menu
     * uses codes 0, 1, 2, 3, 5, 6, 7 and 8.
     */
    public final void applyFilter(int filterOptionState) {
        ListAdapter listAdapter = this.adapter;
        ArrayList list = new ArrayList<>();
        listAdapter.submitList(list);
        viewModel.sessionStore.stockFilterMode.postValue(filterOptionState);
        dataChanged = true;
        invalidateOptionsMenu();
    }

    /**
     * The dialog cannot be cancelled and has only OK, so the user must press it to run
     * TransactionConfirmListener. The status passed in goes to that listener and need not equal
     * the view model's status; onResume passes 5 when the status is 3.
     */
    public final void showWarningDialog(String message, int status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.warning);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new TransactionConfirmListener(this, status));
        AppUtilsKt.showDialogSafely(this, builder.create());
    }

    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void commitTransaction(Reason reason, Order order, boolean zeroOut, List<ItemQuantity> itemsAtLocation, Long tag) {
        // Zero-out path. The order's detail records, matched by transaction date, cycle, order
        // localId and owner, get quantity 0.0 with the reason id and tag. Each other qualifying
        // item is then added under this order with the same reason. hasChanges is set. When lots
        // exist, freshness details for this order are deleted, but only if a freshness header
        // matches the inventory type, cycle and owner.
        if (zeroOut) {
            TransactionHeader header = viewModel.getCurrentTransaction();
            long[] recordIds = viewModel.database.inventoryDao().getIdsByNameAndOwner(header.getTransactionDate(), header.getCycleId(), order.localId, header.getOwnerId());
            viewModel.database.inventoryDao().updateDetailsQuantity(recordIds, 0.0, reason.getId(), tag);
            if (itemsAtLocation != null && itemsAtLocation.size() > 0) {
                for (ItemQuantity item : itemsAtLocation) {
                    viewModel.addItemToTransaction(order.localId, item.typeId, reason.getId(), false, null);
                }
            }
            viewModel.hasChanges = true;
            if (viewModel.hasLotsForTransaction()) {
                long itemId = order.localId;
                TransactionHeader lotHeader = viewModel.getCurrentTransaction();
                FreshnessEntry entry = viewModel.database.freshnessHeaderDao().findByKeys(lotHeader.getInventoryTypeId(), lotHeader.getCycleId(), lotHeader.getOwnerId());
                if (entry != null) {
                    viewModel.database.inventoryDao().deleteFreshnessDetails(entry.getId(), itemId);
                }
            }
            viewModel.applyLocationChanges();
        } else {
            // Clearing path. The same records are updated with a null quantity, reason 0 and a
            // null tag. Lot info is recalculated through updateLotInfo instead of being deleted.
            // This branch ignores itemsAtLocation and does not set hasChanges.
            TransactionHeader header = viewModel.getCurrentTransaction();
            long[] recordIds = viewModel.database.inventoryDao().getIdsByNameAndOwner(header.getTransactionDate(), header.getCycleId(), order.localId, header.getOwnerId());
            viewModel.database.inventoryDao().updateDetailsQuantity(recordIds, null, 0L, null);
            if (viewModel.hasLotsForTransaction()) {
                viewModel.updateLotInfo(order.localId);
            }
        }
        // Both paths end the same way: they mark data as changed, finish the transaction and
        // reload the list from sessionStore.
        dataChanged = true;
        viewModel.finishTransaction();
        viewModel.sessionStore.loadItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the item search result. Each returned id is added as an item type under
        // viewModel.productId with reason 0 and the flag set to true. The scroll listener and
        // button are then updated, because the list may no longer be empty.
        if (requestCode == 1) {
            // -1 is Activity.RESULT_OK.
            if (resultCode == -1 && data != null) {
                long[] extra = data.getLongArrayExtra("InventoryItemSearchActivity.RESULT");
                if (extra != null)
                    for (long typeId : extra) {
                        viewModel.addItemToTransaction(typeId, viewModel.productId, 0L, true, null);
                    }
                attachScrollListener();
                updateFabVisibility();
            }
        } else if (requestCode == 2){
            dataChanged = true;
            viewModel.applyLocationChanges();
            viewModel.sessionStore.loadItems();
        } else if (requestCode == 3 && resultCode == RESULT_OK){
            dataChanged = true;
            viewModel.applyLocationChanges();
            viewModel.sessionStore.loadItems();
        }
    }

    @Override
    public void onBackPressed() {
        // If the search view is expanded, back only collapses it. Otherwise any pending changes
        // are finished and record statuses reset before the activity closes.
        if (searchView.isIconified()) {
            if (viewModel.hasChanges) {
                viewModel.finishTransaction();
                viewModel.resetRecordStatuses();
            }
            super.onBackPressed();
        } else {
            searchView.onActionViewCollapsed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before the view model is fetched, and the button stays hidden until data
        // decides its visibility. The refresh runnable runs 300 ms later on its own main-thread
        // Handler, separate from the search handler. This keeps it from being cleared by search
        // debouncing.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_inventory_transaction);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        swipeInfoCard = findViewById(R.id.cvSwipeInfo);
        optionLabel = findViewById(R.id.tvOptionLabel);
        recyclerView = findViewById(R.id.recycler);
        emptyStateLayout = findViewById(R.id.llEmptyState);
        progressBar = findViewById(R.id.progressBar);
        floatingButton = findViewById(R.id.fab);
        floatingButton.hide();
        viewModel = new ViewModelProvider(this).get(InventoryTransactionViewModel.class);
        handler = new Handler();

        setTitle(getIntent().getStringExtra("paramModuleTitle"));
        setProgressVisible(true);
        new Handler().postDelayed(new TransactionRefreshRunnable(this), 300L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept in optionsMenu for later use. The reference-number menu is inflated
        // only when the product requires one and the transaction can still be edited.
        this.optionsMenu = menu;
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.search, menu);
        inflater.inflate(R.menu.filter_inventory, menu);
        inflater.inflate(R.menu.transaction_details, menu);
        if (InventoryUtils.isRefNumRequired(viewModel.application, viewModel.productId) && viewModel.canBeEdited()) {
            inflater.inflate(R.menu.inventory_set_reference_number, menu);
        }

        MenuItem scanActionMenuItem = menu.findItem(R.id.action_scan);
        MenuItem ownerFilterMenuItem = menu.findItem(R.id.by_brand);
        MenuItem categoryFilterMenuItem = menu.findItem(R.id.by_category);
        if (ownerFilterMenuItem != null) {
            // The brand item is checked and checkable only while getStartTime() is non-zero. The
            // category item follows getEndTime() the same way.
            ownerFilterMenuItem.setChecked(viewModel.getStartTime() != 0L);
            ownerFilterMenuItem.setCheckable(viewModel.getStartTime() != 0L);
        }
        if (categoryFilterMenuItem != null) {
            categoryFilterMenuItem.setChecked(viewModel.getEndTime() != 0L);
            categoryFilterMenuItem.setCheckable(viewModel.getEndTime() != 0L);
        }

        if (scanActionMenuItem != null) {
            // A non-empty device id selects the barcode-scanner icon; otherwise the plain scan
            // icon is used. Either icon is tinted white.
            if (viewModel.getDeviceId() != null && viewModel.getDeviceId().length() > 0) {
                scanActionMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_barcode_scanner));
            } else {
                scanActionMenuItem.setIcon(getResources().getDrawable(R.drawable.scan));
            }
            Drawable drawable = scanActionMenuItem.getIcon();
            drawable.setTint(this.getColor(R.color.white));
        }

        this.searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String string) {
                searchQuery = string;
                // Removing every pending callback means only the last change within 300 ms
                // triggers a search. Typing "abc" quickly posts three runnables, but only the one
                // after "c" survives.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new TransactionSearchRunnable(InventoryTransactionActivity.this), 300L);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String string) {
                // Submit only hides the keyboard, since searching is already driven by text
                // changes.
                AppUtilsKt.hideKeyboard(searchView);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent scanIntent;
        // The selected id is read before closeOptionsMenu. Every branch falls through to the
        // superclass call at the end.
        int menuItemId = menuItem.getItemId();
        closeOptionsMenu();
        switch (menuItemId) {
            case R.id.show_item_zero_values:
                applyFilter(7);
                break;
            case R.id.action_filter_inventory_mode:
                List<InventoryModeEntity> modes = viewModel.getModes();
                // An "all" entry with id 0 is put at index 0 of the list. The selected index is
                // the entry whose id equals getRetryLimit(). If none match, it stays 0, which is
                // "all".
                modes.add(0, new InventoryModeEntity(0L, getString(R.string.show_all), "ALL", 0L, 1, 1));
                String[] stockTypes = new String[modes.size()];
                int currentMode = viewModel.getRetryLimit();
                int currentModeItem = 0;
                int modeCount = modes.size();
                for (int i = 0; i < modeCount; ++i) {
                    stockTypes[i] = modes.get(i).getDescription();
                    if (modes.get(i).getId() == currentMode) {
                        currentModeItem = i;
                    }
                }

                AlertDialog.Builder modeBuilder = new AlertDialog.Builder(this);
                modeBuilder.setTitle("Filter by Inventory Mode");
                modeBuilder.setSingleChoiceItems(stockTypes, currentModeItem, new TransactionModeClickListener(this, modes));
                AppUtilsKt.showDialogSafely(this, modeBuilder.create());
                break;
            case R.id.action_information:
                scanIntent = new Intent(this, TransactionDetailsActivity.class)
                        .putExtra("MODULE", "INVENTORY_MODULE")
                        .putExtra("TRANSACTION_ID", viewModel.transactionId);
                startActivity(scanIntent);
                break;
            case R.id.action_reference_number:
                EditText input = new EditText(this);
                // The reference number is limited to 25 characters and prefilled from the stored
                // header when one exists. The cursor is placed after the existing text.
                InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(25)};
                input.setFilters(filters);
                TransactionHeader transactionHeader = viewModel.database.inventoryDao().getHeaderById(viewModel.transactionId);
                String referenceNumber = null;
                if (transactionHeader == null) {
                    input.setText(null);
                } else {
                    referenceNumber = transactionHeader.getReferenceNumber();
                    input.setText(referenceNumber);
                }
                input.setSelection(input.getText().length());
                FrameLayout container = AppUtilsKt.extendWidgetEditText(input);
                AlertDialog.Builder inputBuilder = new AlertDialog.Builder(this);
                inputBuilder.setCancelable(false);
                inputBuilder.setTitle("Set reference number");
                inputBuilder.setView(container);
                inputBuilder.setNegativeButton(R.string.cancel, null);
                // OK is created without a click handler. Apart from this, only the show listener
                // is given the input field.
                inputBuilder.setPositiveButton(R.string.ok, null);
                AlertDialog dialog = inputBuilder.create();
                // 4 is SOFT_INPUT_STATE_VISIBLE, which asks for the keyboard to open along with
                // the dialog.
                dialog.getWindow().setSoftInputMode(4);
                dialog.setOnShowListener(new TransactionDialogShowListener(this, input));
                AppUtilsKt.showDialogSafely(this, dialog);
                break;
            case R.id.action_scan:
                scanIntent = new Intent(this, ScannerActivity.class);
                scannerLauncher.launch(scanIntent);
                break;
            case R.id.show_all:
                // setValue updates the category, brand and OSA tag filters synchronously before
                // applyFilter(0) posts the mode. This clears every narrowing filter at once.
                viewModel.sessionStore.categoryId.setValue(0L);
                viewModel.sessionStore.brandId.setValue(0L);
                viewModel.sessionStore.osaTagFilter.setValue(null);
                applyFilter(0);
                break;
            case R.id.show_empty_uoms:
                applyFilter(2);
                break;
            case R.id.show_owned_items:
                applyFilter(5);
                break;
            case R.id.show_competitor_items:
                applyFilter(6);
                break;
            case R.id.show_empty_items:
                applyFilter(3);
                break;
            case R.id.show_answered:
                applyFilter(1);
                break;
            case R.id.show_ocr_scanned_items:
                applyFilter(8);
                break;
            case R.id.show_items_with_error:
                // Unlike the other filters, this shows progress and runs TransactionLoadTask after
                // 300 ms instead of calling applyFilter.
                setProgressVisible(true);
                new Handler().postDelayed(new TransactionLoadTask(this), 300L);
                break;
            case R.id.by_brand:
                // The brand choices start with "All" (id 0). If getEndTime() is zero or less,
                // brands come from the transaction; otherwise they come from
                // getDetailsById(getEndTime()). "Unknown Brand" (id -1) is appended when the DAO
                // reports the transaction active. The preselected choice is the first whose id
                // equals getStartTime(), so a value of 0 selects "All".
                List<IdNamePair> owners = new ArrayList<>();
                owners.add(new IdNamePair(0L, "All"));
                if (viewModel.getEndTime() <= 0L) {
                    owners.addAll(InventoryModuleDatabase.getInstance(this).brandDao().getDetailsByParent(viewModel.transactionId));
                } else {
                    owners.addAll(InventoryModuleDatabase.getInstance(this).brandDao().getDetailsById(viewModel.getEndTime()));
                }
                if (InventoryModuleDatabase.getInstance(this).brandDao().isActive(viewModel.transactionId)) {
                    owners.add(new IdNamePair(-1L, "Unknown Brand"));
                }
                String[] ownerNamesArray = new String[owners.size()];

                for (int i = 0; i < owners.size(); i++) {
                    ownerNamesArray[i] = owners.get(i).shortName;
                }

                int currentOwnerIndex = 0;
                for (int i = 0; i < owners.size(); i++) {
                    if (owners.get(i).id == viewModel.getStartTime()) {
                        currentOwnerIndex = i;
                        break;
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.filter_by_brand));
                builder.setSingleChoiceItems(ownerNamesArray, currentOwnerIndex, new TransactionItemPickListener(this, owners));
                AppUtilsKt.showDialogSafely(this, builder.create());
                break;
            case R.id.by_category:
                // Mirrors the brand picker with the two values swapped. Categories come from the
                // transaction when getStartTime() is zero or less, and otherwise from
                // getStartTime(). The preselected choice is the one whose id equals getEndTime(),
                // and "Unknown Category" is -1.
                List<NamedRef> types = new ArrayList<>();
                types.add(new NamedRef(0L, "All"));
                if (viewModel.getStartTime() <= 0L) {
                    types.addAll(InventoryModuleDatabase.getInstance(this).categoryDao().findSurveyDetails(viewModel.transactionId));
                } else {
                    types.addAll(InventoryModuleDatabase.getInstance(this).categoryDao().findDetailsByFilter(viewModel.getStartTime()));
                }
                if (InventoryModuleDatabase.getInstance(this).categoryDao().existsById(viewModel.transactionId)) {
                    types.add(new NamedRef(-1L, "Unknown Category"));
                }
                String[] typeNamesArray = new String[types.size()];
                for (int i = 0; i < types.size(); i++) {
                    typeNamesArray[i] = types.get(i).shortName;
                }
                int currentTypeIndex = 0;
                for (int i = 0; i < types.size(); i++) {
                    if (types.get(i).id == viewModel.getEndTime()) {
                        currentTypeIndex = i;
                        break;
                    }
                }
                AlertDialog.Builder categoryBuilder = new AlertDialog.Builder(this);
                categoryBuilder.setTitle(getString(R.string.filter_by_category));
                categoryBuilder.setSingleChoiceItems(typeNamesArray, currentTypeIndex, new TransactionTabSelectListener(this, types));
                AppUtilsKt.showDialogSafely(this, categoryBuilder.create());
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Drawable drawable;
        if (!filterMenuEnabled) {
            return false;
        }
        MenuItem filterMenuItem = menu.findItem(R.id.action_filter);
        if (filterMenuItem != null) {
            // The outline filter icon appears only when row count, end time, start time and
            // inventory mode are all zero. Any non-zero value switches to the filled icon.
            if (viewModel.getRowCount() == 0 && viewModel.getEndTime() == 0L
                    && viewModel.getStartTime() == 0L && viewModel.getRetryLimit() == 0) {
                filterMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_filter_outline_white));
            } else if (viewModel.getRowCount() != 0 || viewModel.getStartTime() != 0L
                    || viewModel.getEndTime() != 0L || viewModel.getRetryLimit() != 0) {
                filterMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_filter_white));
            }
        }

        MenuItem scanActionMenuItem = menu.findItem(R.id.action_scan);
        if (scanActionMenuItem != null) {
            if (viewModel.getDeviceId() != null && viewModel.getDeviceId().length() > 0) {
                scanActionMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_barcode_scanner));
            } else {
                scanActionMenuItem.setIcon(getResources().getDrawable(R.drawable.scan));
            }
            drawable = scanActionMenuItem.getIcon();
            drawable.setTint(this.getColor(R.color.white));
        }

        MenuItem modeFilterMenuItem = menu.findItem(R.id.action_filter_inventory_mode);
        if (modeFilterMenuItem != null) {
            List<InventoryModeEntity> modes = viewModel.getModes();
            // The mode filter is made visible only when more than one mode exists. It is never
            // hidden here, so with one mode the visibility from the menu resource stands.
            if (modes.size() > 1) {
                modeFilterMenuItem.setVisible(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the area is locked by timeout, status 1 always warns that the transaction is
        // locked. Status 5 warns of rollback only when items exist at the location. Status 3 warns
        // only when there are unsaved changes, and passes 5 to the listener. Other statuses show
        // nothing.
        if (viewModel.isAreaLocked()) {
            if (viewModel.isLockedByTimeout()) {
                int status = viewModel.getStatus();
                switch (status) {
                    case 1:
                        showWarningDialog(this.getString(R.string.transaction_is_locked), viewModel.getStatus());
                        break;
                    case 5:
                        if (viewModel.hasItemsAtLocation()) {
                            this.showWarningDialog(this.getString(R.string.transaction_is_locked_rollback), viewModel.getStatus());
                        }
                        break;
                    case 3:
                        if (viewModel.hasChanges) {
                            this.showWarningDialog(this.getString(R.string.transaction_is_locked_rollback), 5);
                        }
                        break;
                }
            }
        } else {
            // When the area is not locked, a header that falls outside the posting range triggers
            // a rollback warning. This happens only for status 5 with items at the location.
            TransactionHeader transactionHeader = viewModel.getCurrentTransaction();
            if (transactionHeader != null && !viewModel.isWithinPostRange(transactionHeader)) {
                int status = viewModel.getStatus();
                if (status == 5 && viewModel.hasItemsAtLocation()) {
                    showWarningDialog(this.getString(R.string.transaction_out_of_range_rollback), status);
                }
            }

        }

    }
}

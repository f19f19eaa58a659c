/*
 * A screen that lets a user review and finalize the inventory count of one owner within one cycle
 * and date, all passed in as intent extras built by newIntent and read back by the getters.
 * onCreate binds the layout, obtains PsmViewModel and posts PsmAsyncStarter after 300 ms. From
 * then on the options menu drives filtering, search, barcode scanning, freshness mode, reference
 * numbers, OCR and finalization through InventoryFinalizer. Filter actions share one pattern: the
 * progress bar doubles as a busy flag, so a second action is refused while it is visible, and the
 * work runs in a task posted 500 ms later. Unsaved work is tracked in viewModel.hasChanges and
 * flushed through updateStatuses when the user leaves by back or the activity pauses.
 */
package com.peldato.pplus2.inventory.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.inventory.InventoryUtils;
import app.cache.model2.IdNamePair;
import app.cache.model2.ItemQuantity;
import app.cache.model2.NamedRef;
import app.inventory.model2.TransactionHeader;
import app.util.result.Outcome;
import app.ui.util.LockingDateUtils;
import app.ui.AppUtilsKt;
import app.cloud.LocationProvider;
import app.ui.binding.ItemQuantityBinding;
import app.dashboard.adapter.PsmAdapter;
import finalization.InventoryFinalizer;
import app.inventory.ui.NoOpDismissListener;
import app.inventory.ui.PsmAsyncStarter;
import app.inventory.ui.PsmBackgroundRunnable;
import app.inventory.ui.PsmBarcodeResultHandler;
import app.inventory.ui.PsmClearConfirmListener;
import app.inventory.ui.PsmClearDataRunnable;
import app.inventory.ui.PsmConfirmDeleteListener;
import app.inventory.ui.PsmDataTask;
import app.inventory.ui.PsmDismissListener;
import app.inventory.ui.PsmExecutorStarter;
import app.inventory.ui.PsmImportClickListener;
import app.inventory.ui.PsmItemSelectListener;
import app.inventory.ui.PsmLoadRunnable;
import app.inventory.ui.PsmModeSelectListener;
import app.inventory.ui.PsmNoOpClickListener;
import app.inventory.ui.PsmPeriodSelectListener;
import app.inventory.ui.PsmReloadTask;
import app.inventory.ui.PsmUpdateTask;
import app.model.Location2;

import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity;
import com.peldato.pplus2.sellout.activity.ScannerActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.InventoryModeEntity;
import com.zalvolia.inventorymoduleapi.exception.IncompleteDataException;
import com.zalvolia.inventorymoduleapi.exception.MissingReferenceNumberException;
import com.zalvolia.inventorymoduleapi.exception.NegativeComputedException;
import com.zalvolia.inventorymoduleapi.exception.NothingToFinalizeException;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Hilt injects dependencies into this activity; the annotation and the Hilt_ base class go
 * together.
 */
@AndroidEntryPoint
public class InventoryPsmActivity extends Hilt_InventoryPsmActivity {

    /**
     * Extra keys written by newIntent and read back by getCycleId, getDate, getOwnerId and, for
     * the user, by the action_done branch.
     */
    private static final String PARAM_CYCLE_ID = "PARAM_CYCLE_ID";
    private static final String PARAM_DATE = "PARAM_DATE";
    private static final String PARAM_OWNER_ID = "PARAM_OWNER_ID";
    private static final String PARAM_USER = "PARAM_USER";
    /**
     * Request codes matched in onActivityResult; only REQUEST_REFERENCE_NUMBER is passed to
     * startActivityForResult in this class, by openReferenceNumbers.
     */
    private static final int REQUEST_FILTER_BY_FRESHNESS_RANGE = 104;
    private static final int REQUEST_SEARCH = 101;
    private static final int REQUEST_REFERENCE_NUMBER = 102;

    /**
     * Assigned in onCreate, so every method that touches views must run after onCreate.
     */
    public ItemQuantityBinding binding;
    /**
     * Scoped to this activity through ViewModelProvider, so it survives configuration changes
     * while the views are rebuilt.
     */
    public PsmViewModel viewModel;
    /**
     * Set to true by startSearch and setDisplayMode; public so the posted helper tasks can read
     * it.
     */
    public boolean dataChanged = false;
    public PsmAdapter helper;
    /**
     * Cleared at the start of every options-menu selection and set to true only by
     * show_incomplete_items, before its task is posted.
     */
    public boolean incompleteFilterActive = false;
    public static final int DEFAULT_FLAG = 0;
    public ActivityResultLauncher<Intent> scannerLauncher;

    public InventoryPsmActivity() {
        // registerForActivityResult must be called before the activity reaches STARTED, which
        // registering in the constructor satisfies; scanner results are handed to
        // PsmBarcodeResultHandler.
        scannerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PsmBarcodeResultHandler(this));
    }

    /**
     * Until something sets this to true, onPrepareOptionsMenu returns false, so the options menu
     * is not shown.
     */
    public boolean menuEnabled = false;

    /**
     * cycleId is a boxed Long, so putExtra stores it as an object; a null cycleId leaves the extra
     * null and getCycleId then falls back to -1.
     */
    public static Intent newIntent(Context context, Long cycleId, String date, long ownerId, String user) {
        return new Intent(context, InventoryPsmActivity.class)
                .putExtra(PARAM_CYCLE_ID, cycleId)
                .putExtra(PARAM_DATE, date)
                .putExtra(PARAM_OWNER_ID, ownerId)
                .putExtra(PARAM_USER, user);
    }

    /**
     * Shows the empty state when itemType is 0, or when itemType is 1 and flag is 0; for example
     * (1, 0) shows the empty state while (1, 3) and (2, 0) show the list.
     */
    public final void updateListVisibility(long itemType, int flag) {
        if (itemType == 0 || (itemType == 1 && flag == 0)) {
            binding.llEmptyState.setVisibility(View.VISIBLE);
            binding.llStockState.setVisibility(View.GONE);
            binding.recyclerPsm.setVisibility(View.GONE);
            // Clears the item name so a previous item's title does not remain over the empty
            // state.
            binding.tvItemName.setText(null);
        } else {
            binding.llEmptyState.setVisibility(View.GONE);
            binding.llStockState.setVisibility(View.VISIBLE);
            binding.recyclerPsm.setVisibility(View.VISIBLE);

            // The list path also queries the DAO for the current item and owner, synchronously on
            // the calling thread.
            List<ItemQuantity> list = viewModel.inventoryDatabase.inventoryDao().getFlagsByOwner(viewModel.selectionManager.getItemId(), viewModel.selectionManager.getOwnerId());
            // The stock panel stays hidden when that query returns null or no rows, even though
            // the list itself is shown.
            if (list == null || list.size() <= 0) {
                binding.llStockState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns -1 when the extra is absent or was stored as null.
     */
    public final long getCycleId() {
        return getIntent().getLongExtra(PARAM_CYCLE_ID, -1);
    }

    /**
     * Returns null when the extra is absent.
     */
    public final String getDate() {
        return getIntent().getStringExtra(PARAM_DATE);
    }

    /**
     * Returns -1 when the extra is absent.
     */
    public final long getOwnerId() {
        return getIntent().getLongExtra(PARAM_OWNER_ID, -1);
    }

    /**
     * Returns true only when it has shown the warning dialog, and callers such as startSearch stop
     * there; once viewModel.isLoaded is true it never warns.
     */
    public final boolean showZeroQuantityWarning() {
        if (!viewModel.isLoaded) {
            // With no stored record for the current item and owner, there is nothing to check and
            // the action goes ahead.
            if (!viewModel.inventoryDatabase.inventoryDao().hasRecord(viewModel.selectionManager.getItemId(), viewModel.selectionManager.getOwnerId())) {
                return false;
            }
            List<ItemQuantity> quantities = viewModel.inventoryDatabase.inventoryDao().findFlags(viewModel.selectionManager.getSerialCode(), viewModel.selectionManager.getItemId(), viewModel.selectionManager.getSelectedItemId(), viewModel.selectionManager.getOwnerId());
            if (quantities == null || quantities.size() <= 0) {
                // Always allow if no result
                return false;
            }
            // The quantities are summed, so rows of 3 and -3 give 0 and trigger the warning, while
            // a single row of 0.5 passes.
            double total = 0.0;
            for (ItemQuantity quantity : quantities) {
                total += quantity.quantity;
            }
            if (total > 0.0) {
                // Always allow if positive data
                return false;
            }
            // Not positive, show message
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            String itemLabel;
            // The list cannot be empty here because of the earlier return, so this branch means
            // exactly one row and shows its description alone.
            if (quantities.size() <= 1) {
                itemLabel = quantities.get(0).description;
            } else {
                // Several rows become a bullet list, for example rows "A" and "B" give "• A" and
                // "• B" on separate lines.
                ArrayList<String> builder2 = new ArrayList<>();
                for (ItemQuantity quantity : quantities) {
                    builder2.add("\u2022 " + quantity.description);
                }
                itemLabel = TextUtils.join("\n", builder2);
            }
            // The item label is substituted into the localized message.
            String message = getString(R.string.area_oos_zero_quantity_multiple_required, itemLabel);
            builder.setMessage(message);

            builder.setPositiveButton(R.string.ok, PsmDismissListener.INSTANCE);
            AppUtilsKt.showDialogSafely(this, builder.create());
            return true;
        }
        return false;
    }

    /**
     * The progress bar's visibility serves as the busy flag that guards every filter action and
     * startSearch.
     */
    public final boolean isProgressShowing() {
        return binding.pbLoading.getVisibility() == View.VISIBLE;
    }

    /**
     * Refuses to start while busy or while the zero-quantity warning is shown, then hides the
     * error overlay and shows progress before deferring the work.
     */
    public final void startSearch() {
        if (isProgressShowing()) return;
        if (showZeroQuantityWarning()) return;

        setOverlayVisible(false);
        binding.pbLoading.setVisibility(View.VISIBLE);
        dataChanged = true;

        // new Handler() binds to the current thread's looper, so when called from the UI the
        // PsmUpdateTask runs on the main thread after 500 ms.
        Handler handler = new Handler();
        handler.postDelayed(new PsmUpdateTask(this), 500);
    }

    /**
     * postValue delivers the mode to observers asynchronously, and invalidateOptionsMenu makes
     * onPrepareOptionsMenu rebuild the menu for the new state.
     */
    public final void setDisplayMode(int displayMode) {
        dataChanged = true;
        viewModel.selectionManager.filterMode.postValue(displayMode);
        invalidateOptionsMenu();
    }

    /**
     * The days row appears only when days is non-null and viewModel.isOutOfStockDaysEnabled() is
     * true; hiding the card clears both texts so stale values do not reappear.
     */
    public final void setSummary(boolean visible, String summary, Integer days) {
        if (visible) {
            binding.cvOutOfStockDetails.setVisibility(View.VISIBLE);
            binding.tvReason.setText(summary);
            if (days != null && viewModel.isOutOfStockDaysEnabled()) {
                binding.llDaysOutOfStock.setVisibility(View.VISIBLE);
                binding.tvDaysOutOfStock.setText(days.toString());
            } else {
                binding.llDaysOutOfStock.setVisibility(View.GONE);
                binding.tvDaysOutOfStock.setText(null);
            }
        } else {
            binding.cvOutOfStockDetails.setVisibility(View.GONE);
            binding.llDaysOutOfStock.setVisibility(View.GONE);
            binding.tvDaysOutOfStock.setText(null);
            binding.tvReason.setText(null);
        }
    }

    /**
     * Swaps between the dark primary background with inverted text and the normal primary
     * background with the lighter inverted text.
     */
    public final void applyHighlight(TextView textView, boolean highlight) {
        if (highlight) {
            textView.setBackgroundColor(getColor(R.color.colorPrimaryDark));
            textView.setTextColor(getColor(R.color.colorMaterialTextInverted));
        } else {
            textView.setBackgroundColor(getColor(R.color.colorPrimary));
            textView.setTextColor(getColor(R.color.colorMaterialTextInvertedLight));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reference-number result of true only sets hasChanges; the statuses are then written
        // when the user goes back or the activity pauses.
        if (requestCode == REQUEST_REFERENCE_NUMBER) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                boolean result = data.getBooleanExtra("RESULT", false);
                if (result) {
                    viewModel.hasChanges = true;
                }
            }

        } else if (requestCode == REQUEST_SEARCH) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the first id of the returned array is used; progress is shown before
                // selectItem so the busy state is visible while the selection loads.
                long[] result = data.getLongArrayExtra("InventoryItemSearchActivity.RESULT");
                if (result != null) {
                    binding.pbLoading.setVisibility(View.VISIBLE);
                    viewModel.selectionManager.selectItem(result[0]);
                }
            }
        }
        // A separate if rather than else-if, which works because the three request codes differ; a
        // successful freshness result saves the ranges before refreshing the selection.
        if (requestCode == REQUEST_FILTER_BY_FRESHNESS_RANGE) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.saveFreshnessRanges();
                viewModel.selectionManager.refresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pending changes are written before the default back handling finishes the activity.
        if (viewModel.hasChanges) {
            viewModel.updateStatuses();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);

        // Sets the content view and keeps the generated binding used by every view access in this
        // class.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_psm);
        viewModel = new ViewModelProvider(this).get(PsmViewModel.class);

        // The initial load is deferred by 300 ms via PsmAsyncStarter rather than run inside
        // onCreate.
        new Handler().postDelayed(new PsmAsyncStarter(this), 300);

        // Location updates start here so that action_done can read the last known location when
        // finalizing.
        LocationProvider.startLocationUpdates(this);
    }

    /**
     * Merges four menu resources into one menu; each lookup may return null if no resource defines
     * that id, hence the null checks.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_text, menu);
        getMenuInflater().inflate(R.menu.psm_edit_reference_numbers, menu);
        getMenuInflater().inflate(R.menu.done, menu);
        getMenuInflater().inflate(R.menu.filter_psm, menu);

        MenuItem miFilter = menu.findItem(R.id.action_filter);
        MenuItem miSearch = menu.findItem(R.id.action_scan);
        MenuItem miFilterBrand = menu.findItem(R.id.by_brand);
        MenuItem miFilterCategory = menu.findItem(R.id.by_category);
        MenuItem miFreshnessRange = menu.findItem(R.id.action_freshness);
        MenuItem fOCRRange = menu.findItem(R.id.action_ocr);

        // getStoreId holds the brand filter and getTaskId the category filter, as the by_brand and
        // by_category dialogs show; the outline icon means neither is set, and the else-if is
        // exactly the opposite case.
        if (miFilter != null) {
            if (viewModel.getTaskId() == 0 && viewModel.getStoreId() == 0) {
                miFilter.setIcon(getResources().getDrawable(R.drawable.ic_filter_outline_white));
            } else if (viewModel.getStoreId() != 0 || viewModel.getTaskId() != 0) {
                miFilter.setIcon(getResources().getDrawable(R.drawable.ic_filter_white));
            }
        }

        if (miSearch != null) {
            if (viewModel.getSearchText() != null && viewModel.getSearchText().length() > 0) {
                miSearch.setIcon(getResources().getDrawable(R.drawable.ic_barcode_scanner));
            } else {
                miSearch.setIcon(getResources().getDrawable(R.drawable.scan));
            }
            // The tint is applied after the icon swap so whichever drawable was chosen shows in
            // white.
            miSearch.getIcon().setTint(getColor(R.color.white));
        }

        // The brand and category entries are checked, and checkable at all, only while their
        // filter is non-zero.
        if (miFilterBrand != null) {
            miFilterBrand.setChecked(viewModel.getStoreId() != 0);
            miFilterBrand.setCheckable(viewModel.getStoreId() != 0);
        }

        if (miFilterCategory != null) {
            miFilterCategory.setChecked(viewModel.getTaskId() != 0);
            miFilterCategory.setCheckable(viewModel.getTaskId() != 0);
        }

        // The freshness action appears only in freshness mode, and its icon depends on whether
        // hasLockedItem reports a locked item for this cycle and owner.
        if (miFreshnessRange != null) {
            if (viewModel.shouldShowFreshnessAlert()) {
                miFreshnessRange.setVisible(true);
                if (viewModel.hasLockedItem(getCycleId(), getOwnerId())) {
                    miFreshnessRange.setIcon(getResources().getDrawable(R.drawable.ic_freshness_canceled, null));
                } else {
                    miFreshnessRange.setIcon(getResources().getDrawable(R.drawable.ic_freshness_enabled, null));
                }
            } else {
                miFreshnessRange.setVisible(false);
            }
        }
        if (fOCRRange != null) {
            // OCR is offered only when there is a next item, the inventory can start and freshness
            // mode is off.
            if (viewModel.hasNextItem() && viewModel.canStartInventory() && !viewModel.shouldShowFreshnessAlert()) {
                fOCRRange.setVisible(true);
            } else {
                fOCRRange.setVisible(false);
            }
        }

        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selection clears the incomplete-items flag, so it stays true only for the
        // show_incomplete_items path.
        incompleteFilterActive = false;
        closeOptionsMenu();
        switch (item.getItemId()) {
            case R.id.action_done:
                Location2 location = LocationProvider.getLastLocation(this);
                String user = getIntent().getStringExtra(PARAM_USER);
                // The lock check needs headers matching the selected group, location and device;
                // the short-circuit && ensures headers.get(0) is reached only when the list is
                // non-empty, and the lock decision uses the headers as read before the finalizer
                // runs.
                List<TransactionHeader> headers = viewModel.inventoryDatabase.inventoryDao().findHeadersByName(viewModel.selectedGroupCode, viewModel.selectedLocationId, viewModel.deviceId);
                // Whether the saved transaction falls under the area locking settings
                boolean locked = headers != null && !headers.isEmpty()
                        && LockingDateUtils.isLocked(
                                viewModel.inventoryDatabase.settingsDao().getInt("INVENTORY_AREA_HAS_LOCKING", 0) > 0,
                                viewModel.inventoryDatabase.settingsDao().getInt("INVENTORY_AREA_LOCK_NUMBER_DAYS", 0),
                                viewModel.inventoryDatabase.settingsDao().getString("INVENTORY_AREA_LOCK_TIME_OF_DAY", null),
                                viewModel.inventoryDatabase.cycleDao().getCycle(headers.get(0).getCycleId()).getEndDate())
                        && !viewModel.isPostingLocked(headers.get(0));
                // Finalization gets the application, selection, device, location, user, clock and
                // settings, plus whether freshness mode is on, and reports through an Outcome
                // instead of throwing.
                Outcome outcome = new InventoryFinalizer().finalizeInventory(viewModel.application, viewModel.selectedGroupCode, viewModel.selectedLocationId, viewModel.deviceId, location, user, viewModel.clock, viewModel.settingsProvider, viewModel.shouldShowFreshnessAlert());
                if (outcome.isSuccess()) {
                    viewModel.hasChanges = false;
                    // After a successful save a locked transaction raises loadingLiveData;
                    // otherwise a toast is shown and finishedLiveData is raised.
                    if (locked) {
                        viewModel.loadingLiveData.setValue(Boolean.TRUE);
                    } else {
                        AppUtilsKt.showShortToast(viewModel.application, "Transaction saved!");
                        viewModel.finishedLiveData.setValue(Boolean.TRUE);
                    }
                    return true;
                }
                Throwable error = outcome.getError();
                // Errors map to feedback by type: nothing to finalize gives a toast, incomplete
                // and negative-computed errors show their message through titleLiveData, a missing
                // reference number goes to errorLiveData, and anything else is logged and shown as
                // a generic title.
                if (error instanceof NothingToFinalizeException) {
                    AppUtilsKt.showShortToast(viewModel.application, "Nothing to finalize");
                } else if (error instanceof IncompleteDataException) {
                    viewModel.titleLiveData.setValue(error.getMessage());
                } else if (error instanceof NegativeComputedException) {
                    viewModel.titleLiveData.setValue(error.getMessage());
                } else if (error instanceof MissingReferenceNumberException) {
                    viewModel.errorLiveData.setValue(error.getMessage());
                } else {
                    timber.log.Timber.d(error);
                    viewModel.titleLiveData.setValue("Something went wrong");
                }
                // Failures still return true because the action was handled.
                return true;

            case R.id.action_search:
                startSearch();
                return true;

            case R.id.action_scan:
                // The scanner is launched through the launcher registered in the constructor,
                // without launch options.
                Intent scannerIntent = new Intent(this, ScannerActivity.class);
                scannerLauncher.launch(scannerIntent, null);
                return true;

            // Each list filter below follows the same steps: return false while busy, hide the
            // overlay, show progress, then post its own task 500 ms later.
            case R.id.show_all:
                if (isProgressShowing()) return false;
                setOverlayVisible(false);
                binding.pbLoading.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new PsmClearDataRunnable(this), 500);
                return true;

            case R.id.show_owned_items:
                if (isProgressShowing()) return false;
                setOverlayVisible(false);
                binding.pbLoading.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new PsmDataTask(this), 500);
                return true;

            case R.id.show_answered:
                if (isProgressShowing()) return false;
                setOverlayVisible(false);
                binding.pbLoading.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new PsmBackgroundRunnable(this), 500);
                return true;

            case R.id.show_incomplete_items:
                if (isProgressShowing()) return false;
                setOverlayVisible(false);
                binding.pbLoading.setVisibility(View.VISIBLE);
                // The flag is set before the task is posted so PsmReloadTask can read it when it
                // runs.
                incompleteFilterActive = true;
                new Handler().postDelayed(new PsmReloadTask(this), 500);
                return true;

            case R.id.show_competitor_items:
                if (isProgressShowing()) return false;
                setOverlayVisible(false);
                binding.pbLoading.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new PsmExecutorStarter(this), 500);
                return true;

            case R.id.show_empty_uoms:
                if (isProgressShowing()) return false;
                setOverlayVisible(false);
                binding.pbLoading.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new PsmLoadRunnable(this), 500);
                return true;

            case R.id.action_freshness:
                // Does nothing without a next item; with a locked item it asks to disable
                // freshness, otherwise it asks to import freshness data through
                // showFreshnessConfirmation.
                if (viewModel.hasNextItem()) {
                    boolean hasLockedItem = viewModel.hasLockedItem(getCycleId(), getOwnerId());
                    if (hasLockedItem) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.encoding_freshness_disable_confirmation_message);
                        builder.setPositiveButton(R.string.yes, new PsmClearConfirmListener(this));
                        builder.setNegativeButton(R.string.no, PsmNoOpClickListener.INSTANCE);

                        AppUtilsKt.showDialogSafely(InventoryPsmActivity.this, builder.create());
                    } else {
                        String message = getString(R.string.encoding_freshness_data_confirmation_message);
                        showFreshnessConfirmation(message);
                    }
                }
                return true;

            case R.id.action_reference_number:
                openReferenceNumbers();
                return true;

            case R.id.action_filter_inventory_mode:
                List<InventoryModeEntity> list = viewModel.getInventoryModes();
                // A synthetic "ALL" mode with id 0 is inserted at index 0, so list indices match
                // the dialog positions that PsmModeSelectListener receives with the same list.
                list.add(
                        0,
                        new InventoryModeEntity(
                                0L, getString(R.string.show_all), "ALL", 0L, 1, 1
                        )
                );

                ArrayList<String> inventoryModes = new ArrayList<>();
                // The row whose id equals the current status filter is preselected, defaulting to
                // 0; for modes with ids 3 and 7 and a filter of 7 the list becomes 0, 3, 7 and
                // position is 2.
                int defaultMode = viewModel.selectionManager.getStatusFilter(), position = 0;
                for (int i = 0; i < list.size(); i++) {
                    inventoryModes.add(list.get(i).getDescription());
                    if (list.get(i).getId() == defaultMode) {
                        position = i;
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Filter by Inventory Mode");
                builder.setSingleChoiceItems(inventoryModes.toArray(new String[0]), position, new PsmModeSelectListener(this, list));
                AppUtilsKt.showDialogSafely(InventoryPsmActivity.this, builder.create());
                return true;

            case R.id.action_ocr:
                // The owner id is sent under the ARG_STORE_ID key together with the cycle id.
                long ownerId = getOwnerId();
                long cycleId = getCycleId();

                Intent ocrIntent = new Intent(this, InventoryAreaOcrActivity.class)
                        .putExtra("ARG_STORE_ID", ownerId)
                        .putExtra("ARG_CYCLE_ID", cycleId);
                startActivity(ocrIntent);

                return true;

            case R.id.by_brand:
                ArrayList<IdNamePair> handlerBrand = new ArrayList<>();

                // The list starts with "All" (id 0), then brands of the first header's transaction
                // when no category is chosen, or brands of the chosen category otherwise.
                handlerBrand.add(new IdNamePair(0L, "All"));
                if (viewModel.getTaskId() <= 0) {
                    handlerBrand.addAll(InventoryModuleDatabase.getInstance(this).brandDao().getBrandsByTransaction(viewModel.getFirstHeader().getId()));
                } else {
                    handlerBrand.addAll(InventoryModuleDatabase.getInstance(this).brandDao().getBrandsByCategory(viewModel.getTaskId()));
                }
                // An "Unknown Brand" entry with id -1 is appended when the first header's
                // transaction has items without a brand.
                if (InventoryModuleDatabase.getInstance(this).brandDao().hasUnknownBrand(viewModel.getFirstHeader().getId())) {
                    handlerBrand.add(new IdNamePair(-1L, "Unknown Brand"));
                }

                // position is declared in the inventory-mode case and shares the switch block's
                // scope, so it must be reset here before use.
                position = 0;
                String[] list1 = new String[handlerBrand.size()];
                for (int i = 0; i < handlerBrand.size(); i++) {
                    list1[i] = handlerBrand.get(i).shortName;
                }
                for (int i = 0; i < handlerBrand.size(); i++) {
                    // The first entry whose id equals the brand filter is preselected; a filter of
                    // -1 selects the trailing unknown entry.
                    if (handlerBrand.get(i).id == viewModel.getStoreId()) {
                        position = i;
                        break;
                    }
                }
                AlertDialog.Builder builderSB = new AlertDialog.Builder(this);
                String title = getString(R.string.filter_by_brand);
                builderSB.setTitle(title);
                // The listener receives the same list, so a clicked position maps straight to its
                // IdNamePair.
                builderSB.setSingleChoiceItems(list1, position, new PsmPeriodSelectListener(this, handlerBrand));
                AppUtilsKt.showDialogSafely(InventoryPsmActivity.this, builderSB.create());
                return true;

            case R.id.by_category:
                ArrayList<NamedRef> handlerCategory = new ArrayList<>();
                // Mirrors the brand dialog: "All" (id 0), then categories of the first header's
                // transaction when no brand is chosen, or categories of the chosen brand, plus
                // "Unknown Category" (id -1) when needed.
                handlerCategory.add(new NamedRef(0L, "All"));
                if (viewModel.getStoreId() <= 0) {
                    handlerCategory.addAll(InventoryModuleDatabase.getInstance(this).categoryDao().getCategoriesByTransaction(viewModel.getFirstHeader().getId()));
                } else {
                    handlerCategory.addAll(InventoryModuleDatabase.getInstance(this).categoryDao().getCategoriesByBrand(viewModel.getStoreId()));
                }
                if (InventoryModuleDatabase.getInstance(this).categoryDao().hasUnknownCategory(viewModel.getFirstHeader().getId())) {
                    handlerCategory.add(new NamedRef(-1L, "Unknown Category"));
                }

                position = 0;
                String[] list2 = new String[handlerCategory.size()];
                for (int i = 0; i < handlerCategory.size(); i++) {
                    list2[i] = handlerCategory.get(i).shortName;
                }
                for (int i = 0; i < handlerCategory.size(); i++) {
                    // Preselects the entry matching the category filter held in getTaskId,
                    // defaulting to the "All" row at position 0.
                    if (handlerCategory.get(i).id == viewModel.getTaskId()) {
                        position = i;
                        break;
                    }
                }
                builderSB = new AlertDialog.Builder(this);
                title = getString(R.string.filter_by_category);
                builderSB.setTitle(title);
                builderSB.setSingleChoiceItems(list2, position, new PsmItemSelectListener(this, handlerCategory));
                AppUtilsKt.showDialogSafely(InventoryPsmActivity.this, builderSB.create());
                return true;
        }

        // Unhandled ids fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pending changes are written before the activity pauses, the same as on back.
        if (viewModel.hasChanges) viewModel.updateStatuses();

        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the menu hidden until menuEnabled is set.
        if (!menuEnabled) return false;
        MenuItem miDone = menu.findItem(R.id.action_done);
        if (miDone != null) {
            int status = viewModel.countItems();
            boolean hasNextItem = viewModel.hasNextItem();

            // Done is hidden when the device, location and first header's tab have no items
            // matching these fixed arguments, whatever the status.
            if (viewModel.inventoryDatabase.inventoryItemDao().findItems(viewModel.deviceId, 0L, 0L, viewModel.selectedLocationId, 0, InventoryUtils.isNotCarriedActive(viewModel.application), viewModel.getFirstHeader().getInventoryTabId()).isEmpty()) {
                miDone.setVisible(false);
            } else if ((status == 1 || status == 5) && hasNextItem) {
                miDone.setVisible(true);
            } else if (status == 3 || status == 2 || status == 6) {
                if (viewModel.hasChanges && viewModel.hasNextItem()) {
                    miDone.setVisible(true);
                } else {
                    miDone.setVisible(false);
                }
            } else {
                miDone.setVisible(false);
            }
        }

        MenuItem miFilter = menu.findItem(R.id.action_filter);
        if (miFilter != null) {
            // The outline icon needs status 0 and no brand or category filter; statuses 1 to 6 or
            // any filter give the filled icon, and another status with no filter leaves the icon
            // as it was.
            if (viewModel.getStatus() == 0
                    && viewModel.getTaskId() == 0 && viewModel.getStoreId() == 0) {
                miFilter.setIcon(getResources().getDrawable(R.drawable.ic_filter_outline_white));
            } else if (viewModel.getStatus() == 1
                    || viewModel.getStatus() == 2
                    || viewModel.getStatus() == 3
                    || viewModel.getStatus() == 4
                    || viewModel.getStatus() == 6
                    || viewModel.getStatus() == 5
                    || viewModel.getStoreId() != 0 || viewModel.getTaskId() != 0) {
                miFilter.setIcon(getResources().getDrawable(R.drawable.ic_filter_white));
            }
        }

        MenuItem miSearch = menu.findItem(R.id.action_scan);
        if (miSearch != null) {
            if (viewModel.getSearchText() != null && viewModel.getSearchText().length() > 0) {
                miSearch.setIcon(getResources().getDrawable(R.drawable.ic_barcode_scanner));
            } else {
                miSearch.setIcon(getResources().getDrawable(R.drawable.scan));
            }
            miSearch.getIcon().setTint(getColor(R.color.white));
        }

        // The mode filter is only ever made visible here, and only when more than one inventory
        // mode exists.
        MenuItem miFilterInventoryMode = menu.findItem(R.id.action_filter_inventory_mode);
        if (miFilterInventoryMode != null) {
            if (viewModel.getInventoryModes().size() > 1) {
                miFilterInventoryMode.setVisible(true);
            }
        }

        MenuItem miFreshnessRange = menu.findItem(R.id.action_freshness);
        if (miFreshnessRange != null) {
            if (viewModel.shouldShowFreshnessAlert()) {
                miFreshnessRange.setVisible(true);
                if (viewModel.hasLockedItem(getCycleId(), getOwnerId())) {
                    miFreshnessRange.setIcon(getResources().getDrawable(R.drawable.ic_freshness_enabled, null));
                } else {
                    // Without a locked item the plain freshness icon is tinted white with an
                    // SRC_IN color filter, which keeps its shape and replaces its colors.
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_freshness, null);
                    drawable.setColorFilter(new PorterDuffColorFilter(getColor(R.color.white), PorterDuff.Mode.SRC_IN));
                    miFreshnessRange.setIcon(drawable);
                }
            } else {
                miFreshnessRange.setVisible(false);
            }
        }

        // Same visibility rule for OCR as in onCreateOptionsMenu, re-evaluated on each menu
        // refresh.
        MenuItem fOCRRange = menu.findItem(R.id.action_ocr);
        if (fOCRRange != null) {
            if (viewModel.hasNextItem() && viewModel.canStartInventory() && !viewModel.shouldShowFreshnessAlert()) {
                fOCRRange.setVisible(true);
            } else {
                fOCRRange.setVisible(false);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With locking enabled and the transaction locked, status 1 shows the locked message and
        // statuses 3 and 5 show the rollback message; other statuses show nothing.
        if (viewModel.isLockingEnabled()) {
            if (viewModel.isLocked()) {
                int i = viewModel.countItems();
                switch (i) {
                    case 1:
                        showRollbackWarning(getString(R.string.transaction_is_locked), i);
                        break;
                    case 3:
                        showRollbackWarning(getString(R.string.transaction_is_locked_rollback), i);
                        break;
                    case 5:
                        showRollbackWarning(getString(R.string.transaction_is_locked_rollback), i);
                        break;
                }

            }
        } else {
            // Without locking, a first header that cannot be posted warns only at status 5 and
            // only when a count already exists.
            TransactionHeader header = viewModel.getFirstHeader();
            if (header != null && !viewModel.canPost(header)) {
                int i = viewModel.countItems();
                switch (i) {
                    case 5:
                        if (viewModel.hasExistingCount()) {
                            showRollbackWarning(getString(R.string.transaction_out_of_range_rollback), i);
                        }
                        break;
                }

            }
        }
    }

    /**
     * The menu is invalidated because its entries depend on the state that changes with the
     * overlay.
     */
    public final void setOverlayVisible(boolean visible) {
        if (visible) {
            binding.cvErrorView.setVisibility(View.VISIBLE);
        } else {
            binding.cvErrorView.setVisibility(View.GONE);
        }
        invalidateOptionsMenu();
    }

    /**
     * A non-cancelable yes/no dialog: yes goes to PsmImportClickListener, no only dismisses.
     */
    public void showFreshnessConfirmation(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.yes, new PsmImportClickListener(this));
        builder.setNegativeButton(R.string.no, NoOpDismissListener.INSTANCE);

        AppUtilsKt.showDialogSafely(InventoryPsmActivity.this, builder.create());
    }

    /**
     * Non-cancelable with only an OK button, so the user must confirm; the status is passed to
     * PsmConfirmDeleteListener so it can act on that case.
     */
    public final void showRollbackWarning(String confirmMessage, int status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.warning);
        builder.setMessage(confirmMessage);
        builder.setPositiveButton(R.string.ok, new PsmConfirmDeleteListener(this, status));

        AppUtilsKt.showDialogSafely(InventoryPsmActivity.this, builder.create());
    }

    public final void openReferenceNumbers() {
        // Opens ReferenceNumberActivity with this screen's date, cycle and owner; its result
        // returns to onActivityResult under REQUEST_REFERENCE_NUMBER.
        Intent intent = ReferenceNumberActivity.newIntent(this, getDate(), getCycleId(), getOwnerId());
        startActivityForResult(intent, REQUEST_REFERENCE_NUMBER);
    }


}

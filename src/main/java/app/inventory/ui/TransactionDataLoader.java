/*
 * Loads everything the transaction screen needs in one background pass and delivers it to the UI
 * in a single TransactionLoadRunnable. It copies the intent extras into the view model, may
 * generate missing items for an editable transaction, applies location changes, and then reads
 * names, per-type settings and computed-area rules. Every result goes into the runnable's
 * constructor, so the UI gets nothing until the whole pass ends. Values shared with observers go
 * through postValue, because this code does not run on the main thread.
 */
package app.inventory.ui;

import java.util.Arrays;

import java.util.stream.LongStream;

import android.app.Application;

import app.inventory.model.ComputedArea;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.inventory.InventoryUtils;
import app.inventory.dao.InventoryDao;
import app.inventory.model2.Campaign;
import app.inventory.model2.TransactionHeader;

import java.util.ArrayList;
import java.util.Objects;

public final class TransactionDataLoader implements Runnable {
    public final InventoryTransactionActivity activity;

    public TransactionDataLoader(InventoryTransactionActivity activity) {
        this.activity = activity;
    }

    // Reads the intent parameters and loads the transaction setup off the UI thread, then hands it to the UI.
    @Override
    public final void run() {
        InventoryTransactionActivity inventoryTransactionActivity = this.activity;
        InventoryTransactionViewModel viewModel = inventoryTransactionActivity.viewModel;
        // A missing extra yields 0 for each id. The header id is stored both in transactionId and
        // in the session store.
        long headerId = viewModel.transactionId = inventoryTransactionActivity.getIntent().getLongExtra("paramHeaderId", 0L);
        // postValue is used because this is not the main thread, so observers see the value only
        // on a later main-loop pass.
        viewModel.sessionStore.headerId.postValue(headerId);
        viewModel = inventoryTransactionActivity.viewModel;
        long ownerId = inventoryTransactionActivity.getIntent().getLongExtra("paramOwnerId", 0L);
        viewModel.sessionStore.storeId.postValue(ownerId);
        // The owner id extra serves both as the session store id and as locationId, which the
        // later queries use as the location.
        viewModel.locationId = ownerId;
        inventoryTransactionActivity.viewModel.productId = inventoryTransactionActivity.getIntent().getLongExtra("paramInventoryTypeId", 0L);
        inventoryTransactionActivity.viewModel.note = inventoryTransactionActivity.getIntent().getStringExtra("paramUser");
        // Read after the ids above are set. The same flag gates item generation below and is also
        // passed to the UI.
        boolean editMode = inventoryTransactionActivity.viewModel.canBeEdited();
        viewModel = inventoryTransactionActivity.viewModel;
        Objects.requireNonNull(viewModel);
        boolean missingItemsAdded;
        // Generation is considered only when all of these hold: the transaction is editable, the
        // per-type ADD_MISSING_ITEMS setting is exactly 1, a current header exists, and either
        // there is at most one owner or the owner and tab mapping count is non-zero.
        if (editMode && InventoryUtils.getInventoryDao(viewModel.application).getInt("ADD_MISSING_ITEMS", viewModel.productId, 0) == 1) {
            TransactionHeader header = viewModel.getCurrentTransaction();
            if (header != null && (viewModel.database.ownerDao().getAll().size() <= 1 || viewModel.database.itemOwnerMappingDao().countIdWithRef(header.getOwnerId(), header.getInventoryTabId()) != 0)) {
                // The header is read again from itemDao2 by transactionId. If none is stored,
                // nothing is generated.
                TransactionHeader savedHeader = viewModel.database.itemDao2().getItemById(viewModel.transactionId);
                if (savedHeader != null) {
                    // A second, global ADD_MISSING_ITEMS setting picks the branch. Only a value
                    // above 0 can lead to missingItemsAdded being true.
                    if (viewModel.database.settingsDao().getInt("ADD_MISSING_ITEMS", 0) > 0) {
                        InventoryDao transactionDao = viewModel.database.inventoryDao();
                        Application application = viewModel.application;
                        // generateItems always runs here, and the status is checked only after it
                        // returns true. So a status-1 header still gets items generated, but no
                        // change is flagged and missingItemsAdded stays false.
                        if (transactionDao.generateItems(viewModel.transactionId, viewModel.locationId, true) && savedHeader.getStatus() != 1) {
                            // Marks the view model as changed and posts the header id again so its
                            // observers reload, then applies the location changes.
                            viewModel.hasChanges = true;
                            viewModel.sessionStore.headerId.postValue(viewModel.transactionId);
                            viewModel.applyLocationChanges();
                            missingItemsAdded = true;
                        } else {
                            missingItemsAdded = false;
                        }
                    } else {
                        // With the global setting off, generation still runs for a status-1
                        // header, but its result is ignored and missingItemsAdded is false.
                        if (savedHeader.getStatus() == 1) {
                            InventoryDao transactionDao = viewModel.database.inventoryDao();
                            Application application = viewModel.application;
                            transactionDao.generateItems(viewModel.transactionId, viewModel.locationId, true);
                        }
                        missingItemsAdded = false;
                    }
                } else {
                    missingItemsAdded = false;
                }
            } else {
                missingItemsAdded = false;
            }
        } else {
            missingItemsAdded = false;
        }
        viewModel = inventoryTransactionActivity.viewModel;
        // Location changes are applied whenever the header exists in itemDao2, so after a
        // successful generation above they are applied a second time.
        if (viewModel.database.itemDao2().getItemById(viewModel.transactionId) != null) {
            viewModel.applyLocationChanges();
        }
        viewModel = inventoryTransactionActivity.viewModel;
        String typeName = viewModel.database.inventoryTypeDao().getNameById(viewModel.productId);
        viewModel = inventoryTransactionActivity.viewModel;
        String headerName = viewModel.database.itemDao2().getName(viewModel.transactionId);
        String description = inventoryTransactionActivity.viewModel.getDescription();
        viewModel = inventoryTransactionActivity.viewModel;
        // Each per-type flag is true only when its setting equals exactly 1. The default 0 means
        // off, and any other value, such as 2, is off too.
        boolean allowNegativeInput = InventoryUtils.getInventoryDao(viewModel.application).getInt("ALLOW_NEGATIVE_INPUT", viewModel.productId, 0) == 1;
        viewModel = inventoryTransactionActivity.viewModel;
        boolean allowDecimal = InventoryUtils.getInventoryDao(viewModel.application).getInt("ALLOW_DECIMAL", viewModel.productId, 0) == 1;
        viewModel = inventoryTransactionActivity.viewModel;
        // refreshRequired is written to the activity from this thread, before the UI runnable is
        // queued.
        inventoryTransactionActivity.refreshRequired = InventoryUtils.isSetToZeroWhenOos(viewModel.application, viewModel.productId);
        viewModel = inventoryTransactionActivity.viewModel;
        Objects.requireNonNull(viewModel);
        // Collects one ComputedArea for each related type id.
        ArrayList rules = new ArrayList<>();
        InventoryModuleDatabase database = InventoryModuleDatabase.getDatabase(viewModel.application);
        // Parent and child cycle ids of this product are both read. The join keeps the first
        // occurrence of each id in order, so parents 3 and 5 with children 5 and 8 give 3, 5, 8.
        long[] sourceTypeIds = InventoryModuleDatabase.getDatabase(viewModel.application).inventoryDao().getParentCycleIds(viewModel.productId);
        long[] targetTypeIds = InventoryModuleDatabase.getDatabase(viewModel.application).inventoryDao().getChildCycleIds(viewModel.productId);
        // Both id lists joined without duplicates
        long[] typeIds = LongStream.concat(Arrays.stream(sourceTypeIds), Arrays.stream(targetTypeIds)).distinct().toArray();
        // With no related types the loop is skipped and rules stays empty.
        if (typeIds.length > 0) {
            for (long typeId : typeIds) {
                // ALLOW_NEGATIVE_COMPUTED defaults to 1, so a type with no setting allows
                // negatives. ALERT_IF_NEGATIVE_COMPUTED defaults to 0, so its alert stays off.
                boolean allowNegativeComputed = InventoryUtils.getInventoryDao(viewModel.application).getInt("ALLOW_NEGATIVE_COMPUTED", typeId, 1) == 1;
                boolean alertIfNegativeComputed = InventoryUtils.getInventoryDao(viewModel.application).getInt("ALERT_IF_NEGATIVE_COMPUTED", typeId, 0) == 1;
                String ruleTypeName = database.inventoryTypeDao().getNameById(typeId);
                rules.add(new ComputedArea(typeId, ruleTypeName, Boolean.valueOf(allowNegativeComputed), Boolean.valueOf(alertIfNegativeComputed)));
            }
        }
        Campaign period = inventoryTransactionActivity.viewModel.getLocation();
        viewModel = inventoryTransactionActivity.viewModel;
        // DECIMAL_PLACE_NUM defaults to 0 when it is not set.
        int decimalPlaces = InventoryUtils.getInventoryDao(viewModel.application).getInt("DECIMAL_PLACE_NUM", viewModel.productId, 0);
        viewModel = inventoryTransactionActivity.viewModel;
        TransactionHeader currentHeader = viewModel.getCurrentTransaction();
        // True when the current header's type has a carryover-from id. getItemById must find that
        // type, because its result is used without a check.
        boolean hasParentType = currentHeader != null && viewModel.database.inventoryTypeDao().getItemById(currentHeader.getTypeId()).getCarryoverFromId() != null;
        viewModel = inventoryTransactionActivity.viewModel;
        TransactionHeader modeHeader = viewModel.getCurrentTransaction();
        // True only when the type's isComputed equals 1. A null header makes both this flag and
        // the one above false.
        boolean inputModeOne = modeHeader != null && viewModel.database.inventoryTypeDao().getItemById(modeHeader.getTypeId()).getIsComputed() == 1;
        // If this is already the UI thread, runOnUiThread runs the task at once; otherwise it is
        // queued. All values are computed before this call.
        inventoryTransactionActivity.runOnUiThread(new TransactionLoadRunnable(inventoryTransactionActivity, typeName, headerName, description, allowNegativeInput, allowDecimal, editMode, rules, period, decimalPlaces, hasParentType, inputModeOne, missingItemsAdded));
    }
}

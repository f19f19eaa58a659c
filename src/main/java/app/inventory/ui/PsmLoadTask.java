/*
 * Background load for the PSM screen. It publishes the activity's cycle id, date and owner id to
 * the selection manager and the view model, and locks a posted count. It may add missing items,
 * then generates item rows for each matching header. Last, it hands the results to
 * PsmViewRefreshTask on the UI thread.
 */
package app.inventory.ui;

import android.app.Application;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

import app.inventory.InventoryUtils;
import app.inventory.count.InventoryCountViewModel;
import app.inventory.model2.TransactionHeader;

public final class PsmLoadTask implements Runnable {
    public final InventoryPsmActivity activity;

    @Override
    public final void run() {
        PsmViewModel viewModel = activity.viewModel;
        Long locationId = activity.getCycleId();
        InventoryCountViewModel selectionManager = viewModel.selectionManager;
        // Because of unboxing, getCycleId() must not return null here.
        long locationIdValue = locationId;
        // postValue is used because this runs off the main thread; observers receive the value
        // later on the main thread.
        selectionManager.itemId.postValue(locationIdValue);
        viewModel.selectedLocationId = locationId;
        String groupCode = activity.getDate();
        activity.viewModel.selectionManager.serialCode.postValue(groupCode);
        activity.viewModel.selectedGroupCode = groupCode;
        long deviceId = activity.getOwnerId();
        activity.viewModel.selectionManager.ownerId.postValue(deviceId);
        activity.viewModel.deviceId = deviceId;
        // operatorName comes from the launching intent's PARAM_USER extra and is null when that
        // extra is absent.
        activity.viewModel.operatorName = activity.getIntent().getStringExtra("PARAM_USER");
        // hasPending and syncRequired are read before the lock and item changes below. hasPending
        // is later passed on as the view's enabled flag.
        boolean hasPending = activity.viewModel.hasNextItem();
        boolean syncRequired = activity.viewModel.isSyncPending();
        // A posted (status 3) count not yet locked is locked on load: its copy goes to the post
        // histories, as the area list's requestLock does.
        if (viewModel.countItems() == 3 && !viewModel.hasExistingCount()) {
            InventoryModuleDatabase.getDatabase(viewModel.application).itemDao2()
                    .lockTransaction(viewModel.application, viewModel.selectedLocationId, viewModel.deviceId);
        }

        String headerGroupCode = activity.getDate();
        Long headerLocationId = activity.getCycleId();
        long headerDeviceId = activity.getOwnerId();
        boolean newItemsAdded;
        // Missing items are considered only when there is a pending item and a first header, and
        // either there is at most one owner or a mapping exists for that header's owner and tab.
        if (hasPending) {
            TransactionHeader header = viewModel.getFirstHeader();
            if (header != null && (viewModel.inventoryDatabase.ownerDao().getAll().size() <= 1
                    || viewModel.inventoryDatabase.itemOwnerMappingDao().countIdWithRef(header.getOwnerId(), header.getInventoryTabId()) != 0)) {
                List<TransactionHeader> headers = viewModel.inventoryDatabase.inventoryDao().findHeadersByName(headerGroupCode, headerLocationId, headerDeviceId);
                // headers.get(0) needs findHeadersByName to return at least one header for this
                // date, cycle and owner.
                int status = headers.get(0).getStatus();
                if (viewModel.inventoryDatabase.getSettingsDao().getInt("ADD_MISSING_ITEMS", 0) > 0) {
                    Application application = viewModel.application;
                    // addItemsForSearch runs before the status check, so items are added even for
                    // status 1. newItemsAdded becomes true only when it returns true and status is
                    // not 1. For example, with the setting at 1, a true return and status 2, the
                    // selection is resynced and the notice is raised.
                    if (viewModel.inventoryDatabase.inventoryDao().addItemsForSearch(application, headerGroupCode, headerLocationId, headerDeviceId,
                            InventoryUtils.isNotCarriedActive(application), headers.get(0).getInventoryTabId()) && status != 1) {
                        viewModel.missingItemsAdded = true;
                        viewModel.resyncSelection();
                        newItemsAdded = true;
                    } else {
                        newItemsAdded = false;
                    }
                } else {
                    // When ADD_MISSING_ITEMS is 0 or unset, items are added only for status 1 and
                    // the new items notice is never raised.
                    if (status == 1) {
                        Application application = viewModel.application;
                        viewModel.inventoryDatabase.inventoryDao().addItemsForSearch(application, headerGroupCode, headerLocationId, headerDeviceId,
                                InventoryUtils.isNotCarriedActive(application), headers.get(0).getInventoryTabId());
                    }
                    newItemsAdded = false;
                }
            } else {
                newItemsAdded = false;
            }
        } else {
            newItemsAdded = false;
        }

        // Items are generated for every header matching the current date, cycle and owner, not
        // only the first one.
        for (TransactionHeader loadedHeader : viewModel.inventoryDatabase.inventoryDao().findHeadersByName(activity.getDate(), activity.getCycleId(), activity.getOwnerId())) {
            viewModel.inventoryDatabase.inventoryDao().generateItems(loadedHeader.getId(), viewModel.deviceId, InventoryUtils.isNotCarriedActive(viewModel.application));
        }
        String title = viewModel.inventoryDatabase.cycleDao().getCodeOrNull(activity.getCycleId());
        // The freshness confirmation is asked for only when the alert applies and no item is
        // locked for this cycle and owner.
        boolean confirmEncoding = activity.viewModel.shouldShowFreshnessAlert() && !activity.viewModel.hasLockedItem(activity.getCycleId(), activity.getOwnerId());
        activity.runOnUiThread(new PsmViewRefreshTask(activity, title, hasPending, syncRequired, confirmEncoding, newItemsAdded));
    }

    public PsmLoadTask(InventoryPsmActivity activity) {
        this.activity = activity;
    }
}

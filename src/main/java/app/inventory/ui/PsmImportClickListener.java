/*
 * Dialog button handler that creates one freshness entry for each transaction header of the
 * selected location and device, then fills in its detail rows. Dates, start location and cycle
 * version come from lookups made once before the loop. Lot or expiry details are chosen by the
 * view model's freshness encoding. After the loop it refreshes the selection manager, flags
 * changes, dismisses the dialog and invalidates the options menu.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;

import app.model.Location2;
import app.cloud.LocationProvider;
import app.freshness.model.FreshnessEncoding;
import app.inventory.InventoryUtils;
import app.inventory.model2.FreshnessEntry;
import app.inventory.model2.TransactionHeader;

import java.util.Date;
import java.util.List;

public final class PsmImportClickListener implements DialogInterface.OnClickListener {
    public final InventoryPsmActivity activity;

    public PsmImportClickListener(InventoryPsmActivity inventoryPsmActivity) {
        this.activity = inventoryPsmActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        PsmViewModel psmViewModel = inventoryPsmActivity.viewModel;
        List<TransactionHeader> headers = psmViewModel.inventoryDatabase.getTransactionHeaderDao().getItemsByOwner(psmViewModel.selectedLocationId, psmViewModel.deviceId);
        // Read once for the created and modified dates; the entry's transaction date and code
        // timestamp are taken afresh inside the loop.
        Date date = psmViewModel.clock.now().getDate();
        Location2 location = LocationProvider.getLastLocation(psmViewModel.application);
        // Taken from the first header's cycle and tab, so every entry below gets the same version;
        // a null result becomes 0.
        Long version = psmViewModel.inventoryDatabase.cycleDao().findIdByRange(psmViewModel.getFirstHeader().getCycleId(), psmViewModel.getFirstHeader().getInventoryTabId());
        for (TransactionHeader header : headers) {
            String userId = String.valueOf(header.getUserId());
            long ownerId = header.getOwnerId();
            long inventoryTypeId = header.getInventoryTypeId();
            // The pattern yields 14 digits with no separators; with user 7, owner 12 and type 3
            // the entry code is 7123 followed by those digits.
            String timestamp = InventoryUtils.currentUtcDate("yyyyMMddHHmmss");
            // The entry code joins user, owner, inventory type and the current timestamp.
            FreshnessEntry entry = new FreshnessEntry(0L, userId + ownerId + inventoryTypeId + timestamp,
                    InventoryUtils.formatDate(psmViewModel.clock.now().getDate(), "yyyy-MM-dd"), header.getUserId().longValue(),
                    header.getInventoryTypeId(), header.getOwnerId(), header.getCycleId().longValue(), version == null ? 0L : version,
                    null, null, null, null, null, null, 1, null, null, null, 0L);
            // Start location fields stay null when no last location is known.
            if (location != null) {
                entry.setStartLocation(location.address);
                entry.setStartLatitude(location.latitude);
                entry.setStartLongitude(location.longitude);
            }
            entry.setCreatedDate(InventoryUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
            entry.setModifiedDate(InventoryUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
            entry.setModifiedBy(header.getUpdatedBy());
            // Details are added only when the returned row id is positive.
            Long entryId = psmViewModel.inventoryDatabase.getFreshnessEntryDao().insertHeader(entry);
            if (entryId > 0L) {
                // Only LOT_NO_AND_EXPIRY takes the lot path; any other encoding takes the expiry
                // path.
                if (psmViewModel.getFreshnessEncoding() == FreshnessEncoding.LOT_NO_AND_EXPIRY) {
                    psmViewModel.inventoryDatabase.getFreshnessTransactionDao().insertLotDetails(entryId, entry.getTransactionDate(), entry.getModifiedBy());
                } else {
                    psmViewModel.inventoryDatabase.getFreshnessTransactionDao().insertExpiryDetails(entryId, entry.getTransactionDate(), entry.getModifiedBy());
                }
                psmViewModel.inventoryDatabase.getFreshnessTransactionDao().markStatusThree(entryId);
            }
        }
        // Runs once after all headers, even when the list was empty.
        psmViewModel.selectionManager.refresh();
        psmViewModel.hasChanges = true;
        dialogInterface.dismiss();
        inventoryPsmActivity.invalidateOptionsMenu();
    }
}

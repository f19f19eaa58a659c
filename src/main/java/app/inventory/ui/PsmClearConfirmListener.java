package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;

import app.inventory.model2.TransactionHeader;
import app.inventory.model2.FreshnessEntry;

import java.util.Objects;

/**
 * Confirming turns freshness off: for every transaction header of the selected location, its
 * freshness link and the link's items are deleted; the headers are kept.
 */
public final class PsmClearConfirmListener implements DialogInterface.OnClickListener {
    public final InventoryPsmActivity activity;

    public PsmClearConfirmListener(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        Objects.requireNonNull(inventoryPsmActivity);
        dialog.dismiss();
        PsmViewModel psmViewModel = inventoryPsmActivity.viewModel;
        for (TransactionHeader header : psmViewModel.inventoryDatabase.getTransactionHeaderDao().getItemsByOwner(psmViewModel.selectedLocationId, psmViewModel.deviceId)) {
            // Only the header's freshness link and its link items go; the header itself stays.
            FreshnessEntry link = psmViewModel.inventoryDatabase.getFreshnessEntryDao().findByKeys(header.getTypeId(), header.getCycleId(), header.getOwnerId());
            if (link != null) {
                psmViewModel.inventoryDatabase.getFreshnessEntryDao().deleteById(link.getId());
                psmViewModel.inventoryDatabase.getFreshnessTransactionDao().deleteDetailsByHeader(link.getId());
            }
        }
        // State is reset and marked as changed, so saving and the menu see the cleared data.
        psmViewModel.selectionManager.refresh();
        psmViewModel.hasChanges = true;
        inventoryPsmActivity.invalidateOptionsMenu();
    }
}

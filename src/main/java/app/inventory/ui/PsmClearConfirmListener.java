package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;

import app.inventory.model2.TransactionHeader;
import app.inventory.model2.FreshnessEntry;

import java.util.Objects;

/**
 * Confirming deletes every transaction header for the selected location and type, together with
 * each header's link and its link items.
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
            psmViewModel.inventoryDatabase.getFreshnessEntryDao().deleteById(header.getId());
            // The link is found from the header object's type, owner and period ids, so it can
            // still be found after the header row is deleted.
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

package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;

import app.inventory.model2.TransactionHeader;
import inventorymodule.entity.TransactionLink;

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
        for (TransactionHeader header : psmViewModel.database.getTransactionDao().getHeaders(psmViewModel.selectedLocationId, psmViewModel.typeId)) {
            psmViewModel.database.getTransactionDao().deleteHeader(header.getId());
            // The link is found from the header object's type, owner and period ids, so it can
            // still be found after the header row is deleted.
            TransactionLink link = psmViewModel.database.getTransactionLinkDao().find(header.getTypeId(), header.getOwnerId(), header.getPeriodId());
            if (link != null) {
                psmViewModel.database.getTransactionLinkDao().delete(link.getId());
                psmViewModel.database.getLinkItemDao().deleteByLink(link.getId());
            }
        }
        // State is reset and marked as changed, so saving and the menu see the cleared data.
        psmViewModel.state.reset();
        psmViewModel.hasChanges = true;
        inventoryPsmActivity.invalidateOptionsMenu();
    }
}

/*
 * Dialog item handler that switches the transaction screen to the tapped mode. It clears the shown
 * list, stores the mode id in the session's filter, marks data as changed, refreshes the options
 * menu and dismisses the dialog.
 */
package app.inventory.ui;

import androidx.recyclerview.widget.ListAdapter;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.zalvolia.inventorymoduleapi.entity.InventoryModeEntity;

import java.util.ArrayList;
import java.util.List;

public final class TransactionModeClickListener implements DialogInterface.OnClickListener {
    public final InventoryTransactionActivity activity;
    public final List modes;

    public TransactionModeClickListener(InventoryTransactionActivity inventoryTransactionActivity, List list) {
        this.activity = inventoryTransactionActivity;
        this.modes = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        InventoryTransactionActivity inventoryTransactionActivity = this.activity;
        List list = this.modes;
        // i indexes the modes list given at construction, so the dialog's items must be in that
        // order; the long id is narrowed to int.
        int modeId = (int) ((InventoryModeEntity) list.get(i)).getId();
        ListAdapter adapter = inventoryTransactionActivity.adapter;
        // Clear the current items before switching to the chosen mode.
        adapter.submitList(new ArrayList());
        inventoryTransactionActivity.viewModel.sessionStore.osaTagFilter.setValue(modeId);
        inventoryTransactionActivity.dataChanged = true;
        inventoryTransactionActivity.invalidateOptionsMenu();
        dialogInterface.dismiss();
    }
}

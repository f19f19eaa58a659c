/*
 * Dialog item listener that switches the transaction screen to the chosen tab: it marks data
 * changed, sets the category id from the picked NamedRef and rebuilds the options menu.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

import java.util.List;

import app.cache.model2.NamedRef;

public final class TransactionTabSelectListener implements DialogInterface.OnClickListener {
    public final InventoryTransactionActivity activity;
    public final List tabs;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dataChanged = true;
        // which indexes tabs directly, so tabs must list NamedRef entries in the dialog's item
        // order.
        activity.viewModel.sessionStore.categoryId.setValue(((NamedRef) tabs.get(which)).id);
        activity.invalidateOptionsMenu();
        dialog.dismiss();
    }

    public TransactionTabSelectListener(InventoryTransactionActivity activity, List tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }
}

/*
 * Handles a pick in a dialog of IdNamePair options by storing the chosen id as the selection
 * manager's areaId and then rebuilding the options menu.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import app.cache.model2.IdNamePair;

import java.util.List;

public final class PsmPeriodSelectListener implements DialogInterface.OnClickListener {
    public final InventoryPsmActivity activity;
    public final List options;

    public PsmPeriodSelectListener(InventoryPsmActivity activity, List list) {
        this.activity = activity;
        this.options = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        List list = this.options;
        // options must match the dialog rows in order. The id is set before invalidateOptionsMenu,
        // so the menu is rebuilt against the new selection.
        inventoryPsmActivity.viewModel.selectionManager.areaId.setValue(((IdNamePair) list.get(i)).id);
        inventoryPsmActivity.invalidateOptionsMenu();
        dialog.dismiss();
    }
}

/*
 * Handles a pick from a list of reasons: it saves quantities with the picked Reason and then
 * closes the dialog.
 */
package app.inventory.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import app.inventory.model2.Reason;
import app.cache.model2.InventoryEntry;

import java.util.List;

public final class PsmItemChooser implements DialogInterface.OnClickListener {
    public final InventoryPsmActivity activity;
    public final ArrayAdapter adapter;

    public PsmItemChooser(InventoryPsmActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        long parentId;
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        ArrayAdapter arrayAdapter = this.adapter;
        List<InventoryEntry> entries = inventoryPsmActivity.helper.getCurrentList();
        // The parent id is the first shown entry's itemId, and an empty list falls back to the
        // view model's area id. For example, if the first entry's itemId is 42, the quantities are
        // saved under 42.
        if (entries.size() > 0) {
            parentId = entries.get(0).itemId;
        } else {
            parentId = inventoryPsmActivity.viewModel.getAreaId();
        }
        // The adapter's item at i must be a Reason, and null is passed as the third argument.
        inventoryPsmActivity.viewModel.saveQuantities(parentId, (Reason) arrayAdapter.getItem(i), null);
        dialog.dismiss();
    }
}

/*
 * Handles a pick in a dialog of NamedRef options. The picked option's id becomes the session
 * category, the summaries are redrawn and the dialog closes.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryItemSearchActivity;

import app.cache.model2.NamedRef;

import java.util.List;

public final class ItemSearchSelectListener implements DialogInterface.OnClickListener {
    public final InventoryItemSearchActivity activity;
    public final List options;

    public ItemSearchSelectListener(InventoryItemSearchActivity activity, List list) {
        this.activity = activity;
        this.options = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        InventoryItemSearchActivity inventoryItemSearchActivity = this.activity;
        List list = this.options;
        // i is the clicked row, so options must follow the dialog's row order and hold NamedRef
        // objects. The id is set before updateSummaryViews, so the redraw reads the new value.
        inventoryItemSearchActivity.viewModel.sessionPreferences.categoryId.setValue(((NamedRef) list.get(i)).id);
        inventoryItemSearchActivity.updateSummaryViews();
        dialog.dismiss();
    }
}

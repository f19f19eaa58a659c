/*
 * Handles a pick in a list dialog on the item search screen. The chosen entry's id becomes the
 * session brand id, the summary views are refreshed, and the dialog closes.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryItemSearchActivity;

import java.util.List;

import app.cache.model2.NamedRef;

public final class ItemSearchDeleteListener implements DialogInterface.OnClickListener {
    public final InventoryItemSearchActivity activity;
    public final List items;

    public ItemSearchDeleteListener(InventoryItemSearchActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index, so items must hold NamedRef objects in the same order
        // as the dialog rows.
        Long id = ((NamedRef) items.get(which)).id;
        activity.viewModel.sessionPreferences.brandId.setValue(id);
        activity.updateSummaryViews();
        dialog.dismiss();
    }
}

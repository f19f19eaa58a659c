/*
 * List-dialog click handler for the PSM screen. It stores the id of the chosen entry in the
 * selection manager's typeId, refreshes the options menu and closes the dialog.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import app.cache.model2.NamedRef;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;

import java.util.List;

public final class PsmItemSelectListener implements DialogInterface.OnClickListener {
    public final InventoryPsmActivity activity;
    /**
     * Must have the same order as the dialog's entries, since the clicked position indexes it
     * directly.
     */
    public final List<NamedRef> items;

    public PsmItemSelectListener(final InventoryPsmActivity activity, final List<NamedRef> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int position) {
        final InventoryPsmActivity activity = this.activity;
        final List<NamedRef> items = this.items;

        final PsmViewModel viewModel = activity.viewModel;
        final long id = items.get(position).id;
        viewModel.selectionManager.typeId.setValue(id);
        // The menu is invalidated after typeId changes, so the rebuilt menu can read the new
        // value.
        activity.invalidateOptionsMenu();
        dialogInterface.dismiss();
    }
}

/*
 * List-dialog click handler for the PSM screen. It applies the chosen inventory mode as the
 * selection manager's status filter, marks the activity's data as changed, refreshes the menu and
 * closes the dialog.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.zalvolia.inventorymoduleapi.entity.InventoryModeEntity;

import java.util.List;

public final class PsmModeSelectListener implements DialogInterface.OnClickListener {
    public final InventoryPsmActivity activity;
    /**
     * Indexed by the clicked position, so its order must match the entries the dialog shows.
     */
    public final List<InventoryModeEntity> modes;

    public PsmModeSelectListener(final InventoryPsmActivity activity, final List<InventoryModeEntity> modes) {
        this.activity = activity;
        this.modes = modes;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int position) {
        final InventoryPsmActivity activity = this.activity;
        final List<InventoryModeEntity> modes = this.modes;

        // The entity id is narrowed to int before it is used as the filter value.
        final int mode = (int) modes.get(position).getId();
        activity.dataChanged = true;
        activity.viewModel.selectionManager.statusFilter.setValue(mode);
        activity.invalidateOptionsMenu();
        dialogInterface.dismiss();
    }
}

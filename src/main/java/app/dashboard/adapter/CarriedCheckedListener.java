/*
 * Handles a row switch in the NotCarriedAdapter list. It either blocks the change with a dialog,
 * asks the user to confirm, or writes the item's new carried quantity through the adapter's
 * buildRecord and saveRecord. Blocked or declined changes are undone by rebinding the list, which
 * resets the switch from the item's stored value.
 */
package app.dashboard.adapter;

import android.app.Dialog;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import app.cache.model2.SelectableItem;

import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

public final class CarriedCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final NotCarriedAdapter holder;
    public final SelectableItem item;


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean changed) {
        final NotCarriedAdapter holder = this.holder;
        final SelectableItem item = this.item;

        // Checked first: while the sync service runs and this user's record for the item is still
        // pending, no value is written at all; the only way out is the OK button, which rebinds
        // the list.
        if (SyncServiceV2.Companion.isRunning() && InventoryModuleDatabase.getInstance(holder.context).carriedItemDao()
               .isPending(holder.userId, item.id))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(holder.context);
            builder.setMessage(holder.context.getString(R.string.on_going_sync_message));
            // The OK handler rebinds every row, so the switch flips back to the unchanged
            // carriedQuantity.
            builder.setPositiveButton(holder.context.getString(R.string.ok), new RefreshDialogListener(holder));
            builder.setCancelable(false);
            Dialog dialog = builder.create();

            // A failure to show the dialog is swallowed, so the switch keeps its new position and
            // nothing is saved.
            try {
                dialog.show();
            } catch (Exception ignored) {
            }

        } else if (changed) {
            // A checked switch stores 0 and an unchecked one stores 1, the reverse of the `== 1`
            // test used when binding.
            item.carriedQuantity = 0L;
            holder.saveRecord(holder.buildRecord(item));
            // commit() writes the flag synchronously before the handler returns, unlike apply().
            holder.prefs.edit().putBoolean("NOT_CARRIED_HAS_UPDATE", true).commit();
        } else if (InventoryModuleDatabase.getInstance(holder.context).carriedItemDao().isInUse(holder.userId, item.id)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(holder.context);
            builder.setTitle(holder.context.getString(R.string.item_being_used_title));
            builder.setMessage(holder.context.getString(R.string.item_being_used_body));
            // Yes hands the item to ConfirmCarriedListener; No only rebinds, leaving
            // carriedQuantity as it was.
            builder.setPositiveButton(holder.context.getString(R.string.yes), new ConfirmCarriedListener(holder, item));
            builder.setNegativeButton(holder.context.getString(R.string.no), new CancelDialogListener(holder));
            builder.setCancelable(false);
            Dialog dialog = builder.create();

            try {
                dialog.show();
            } catch (Exception ignored) {
            }

        } else {
            // The plain path: nothing is pending or in use, so the value is saved with no dialog.
            item.carriedQuantity = 1L;
            holder.saveRecord(holder.buildRecord(item));
        }
    }

    public CarriedCheckedListener(NotCarriedAdapter vHolder, SelectableItem vItem) {
        this.holder = vHolder;
        this.item = vItem;
    }
}

/*
 * Forwards a tap on a movement cell to the listener held by its MovementAdapter, passing the view
 * and the movement id narrowed to int.
 */
package app.dashboard.adapter;

import android.view.View;

import app.ui.viewholder.BaseAdapter2;
import app.inventory.model2.InventoryType;
import app.common.core.listener.recycler.ItemSelectionListener;

public final class MovementItemClickListener implements View.OnClickListener {
    public final MovementAdapter holder;
    public final InventoryType movement;

    public MovementItemClickListener(MovementAdapter holder2, InventoryType inventoryType) {
        this.holder = holder2;
        this.movement = inventoryType;
    }

    @Override
    public final void onClick(View view) {
        BaseAdapter2 baseAdapter2 = this.holder;
        InventoryType inventoryType = this.movement;
        ItemSelectionListener itemSelectionListener = baseAdapter2.listener;
        // The adapter's listener is read at click time, so a listener set after binding still gets
        // taps; a null listener drops the tap.
        if (itemSelectionListener != null) {
            itemSelectionListener.onItemSelected(view, (int) inventoryType.getId());
        }
    }
}

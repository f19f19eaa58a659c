/*
 * Observes the activity's area list, switches between the empty-state container and the recycler
 * view, and then passes the list on to dialogHelper.
 */
package app.inventory.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

import java.util.List;
import java.util.Objects;

public final class AreaListObserver implements Observer {
    public final InventoryAreaListActivity activity;

    public AreaListObserver(InventoryAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        InventoryAreaListActivity inventoryAreaListActivity = this.activity;
        List list = (List) obj;
        // Fails at once with NullPointerException if the observer was built without an activity.
        Objects.requireNonNull(inventoryAreaListActivity);
        // A null emission is ignored: neither visibility nor the shown list changes.
        if (list != null) {
            // An empty list shows llContainer and hides the recycler. Any non-empty list does the
            // reverse.
            if (list.size() == 0) {
                inventoryAreaListActivity.binding.llContainer.setVisibility(View.VISIBLE);
                inventoryAreaListActivity.binding.recyclerView.setVisibility(View.GONE);
            } else {
                inventoryAreaListActivity.binding.llContainer.setVisibility(View.GONE);
                inventoryAreaListActivity.binding.recyclerView.setVisibility(View.VISIBLE);
            }
            inventoryAreaListActivity.dialogHelper.submitList(list);
        }
    }
}

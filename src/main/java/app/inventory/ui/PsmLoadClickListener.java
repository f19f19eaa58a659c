/*
 * Starts a search on the PSM activity on each click, and holds nothing but the activity reference.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmLoadClickListener implements View.OnClickListener {
    public final InventoryPsmActivity activity;

    public PsmLoadClickListener(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startSearch();
    }
}

/*
 * Click listener that sends any tap on its view to the search activity's onBackPressed, so the
 * view acts like the system back key.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryItemSearchActivity;

public final class BackClickListener implements View.OnClickListener {
    public final InventoryItemSearchActivity activity;

    public BackClickListener(InventoryItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}

/*
 * Callback contract with one method that receives an InventoryPsmActivity.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public interface PsmActivityInjector {
    void onPsmReady(final InventoryPsmActivity activity);
}

/*
 * Declares the injection hook that supplies dependencies to the area list activity.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

public interface AreaListInjector {
    void injectAreaList(InventoryAreaListActivity activity);
}

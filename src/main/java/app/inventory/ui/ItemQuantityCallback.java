/*
 * Single-method callback that is handed the item quantity activity.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.ItemQuantityActivityKt;

public interface ItemQuantityCallback {
    void onItemQuantitySelected(ItemQuantityActivityKt itemQuantityActivity);
}

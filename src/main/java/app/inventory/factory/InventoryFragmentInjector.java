/*
 * Declares the single hook that injects an InventoryFragment's dependencies.
 */
package app.inventory.factory;

import com.peldato.pplus2.inventory.inventory.InventoryFragment;

public interface InventoryFragmentInjector {
    void inject(InventoryFragment fragment);
}

/*
 * Component contract that injects fields into an InventoryUpdateService.
 */
package app.sync.inventory;

import com.peldato.pplus2.sync.InventoryUpdateService;

public interface InventoryUpdateServiceInjector {
    void inject(InventoryUpdateService service);
}

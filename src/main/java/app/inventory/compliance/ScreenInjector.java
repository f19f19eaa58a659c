/*
 * Declares one inject method that receives an InventorySyncHandler.
 */
package app.inventory.compliance;

public interface ScreenInjector {
   void inject(InventorySyncHandler handler);
}

/*
 * Single-method contract that InjectableFragment casts its generated component to and calls.
 */
package app.inventory.compliance;

public interface ComponentInjector {
   void inject(DashboardFragment fragment);
}

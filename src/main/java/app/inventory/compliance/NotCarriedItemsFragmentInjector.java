/*
 * Declares one inject method that receives a NotCarriedItemsFragment.
 */
package app.inventory.compliance;

import com.peldato.pplus2.inventory.fragment.NotCarriedItemsFragment;

public interface NotCarriedItemsFragmentInjector {
   void inject(NotCarriedItemsFragment fragment);
}

/*
 * Declares one inject method that receives a NearExpiryListFragment.
 */
package app.inventory.compliance;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;

public interface NearExpiryListFragmentInjector {
   void inject(NearExpiryListFragment fragment);
}

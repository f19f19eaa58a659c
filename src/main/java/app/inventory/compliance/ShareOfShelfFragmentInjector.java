/*
 * Declares one inject method that receives a ShareOfShelfMainFragment.
 */
package app.inventory.compliance;

import com.peldato.pplus2.inventory.fragment.ShareOfShelfMainFragment;

public interface ShareOfShelfFragmentInjector {
   void inject(ShareOfShelfMainFragment fragment);
}

/*
 * Component contract that injects dependencies into a SelloutMainFragment.
 */
package app.sellout.summary;

import com.peldato.pplus2.sellout.fragments.SelloutMainFragment;

public interface SelloutMainFragmentInjector {
    void inject(SelloutMainFragment fragment);
}

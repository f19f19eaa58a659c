/*
 * Single-method callback handed a StoreGpsTaggingFragment; each implementation decides how to show
 * it.
 */
package app.gps.fragment;

import com.peldato.pplus2.store_gps_tagging.fragment.StoreGpsTaggingFragment;

public interface StoreGpsTaggingFragmentCallback {
    void showStoreGpsTagging(StoreGpsTaggingFragment fragment);
}

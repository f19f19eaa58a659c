/*
 * Single-method callback that receives a SelectStoreTaggingActivity instance to act on.
 */
package app.gps.callback;

import com.peldato.pplus2.store_gps_tagging.activity.SelectStoreTaggingActivity;

public interface StoreTaggingSelectListener {
    void onStoreTaggingSelected(SelectStoreTaggingActivity activity);
}

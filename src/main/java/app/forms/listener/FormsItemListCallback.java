/*
 * Single-method callback that receives a FormsItemListActivity instance.
 */
package app.forms.listener;

import com.peldato.pplus2.forms.activity.FormsItemListActivity;

public interface FormsItemListCallback {
    void onItemListReady(FormsItemListActivity formsItemListActivity);
}

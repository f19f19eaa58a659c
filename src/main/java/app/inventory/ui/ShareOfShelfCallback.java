/*
 * Callback that receives a share-of-shelf transaction activity to act on.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.ShareOfShelfTransactionActivity;

public interface ShareOfShelfCallback {
    void handleShareOfShelf(ShareOfShelfTransactionActivity activity);
}

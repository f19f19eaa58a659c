/*
 * Advances the near-expiry transaction screen to the next item, then refreshes the view and shows
 * the item at the new currentIndex.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;

public final class NearExpiryNextClickListener implements View.OnClickListener {
    public final NearExpiryTransactionActivity activity;
    @Override
    public final void onClick(View view) {
        NearExpiryTransactionActivity activity = this.activity;
        // wraps around to the first item after the last one
        if (activity.currentIndex < activity.viewModel.items.size() - 1) {
            activity.currentIndex++;
        } else {
            activity.currentIndex = 0;
        }
        activity.refreshView();
        activity.showItem(activity.currentIndex);
    }
    public NearExpiryNextClickListener(NearExpiryTransactionActivity activity) {
        this.activity = activity;
    }
}

/*
 * Moves the near-expiry transaction screen back one item, then refreshes the view and shows the
 * item at the updated currentIndex.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;

public final class NearExpiryPrevClickListener implements View.OnClickListener {
    public final NearExpiryTransactionActivity activity;
    @Override
    public final void onClick(View view) {
        NearExpiryTransactionActivity activity = this.activity;
        int index = activity.currentIndex;
        // wraps around to the last item before the first one
        if (index > 0) {
            index--;
            activity.currentIndex = index;
        } else {
            activity.currentIndex = activity.viewModel.items.size() - 1;
        }
        activity.refreshView();
        activity.showItem(activity.currentIndex);
    }
    public NearExpiryPrevClickListener(NearExpiryTransactionActivity activity) {
        this.activity = activity;
    }
}

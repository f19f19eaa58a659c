/*
 * Sends a photo's remove action to the screen's delete confirmation with source type 1, the photo
 * branch of DeleteItemDialogListener. currentView is pointed at the photo grid's container first.
 */
package app.ui.activitydetails;

import android.widget.LinearLayout;

import app.activities.attendance.ui.ImageGridAdapter;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;

public final class PhotoItemSelectListener implements ImageGridAdapter.ItemActionListener {
    public final SetActivityDetailsActivity activity;
    public final LinearLayout container;

    public PhotoItemSelectListener(SetActivityDetailsActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onItemAction(ActivityItemDetail item) {
        // Set before confirming, so currentView refers to this container while the dialog is up.
        activity.currentView = container;
        activity.confirmDeleteAttachment(item, 1);
    }
}

/*
 * Routes an attachment's remove action to the details screen's delete confirmation. It first
 * points currentView at the container that holds this attachment.
 */
package app.ui.activitydetails;

import android.widget.LinearLayout;

import app.activities.attendance.ui.AttachmentAdapter;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;

public final class DocumentItemSelectListener implements AttachmentAdapter.FileRemoveListener {
    public final SetActivityDetailsActivity activity;
    public final LinearLayout container;

    public DocumentItemSelectListener(SetActivityDetailsActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void remove(ActivityItemDetail item) {
        activity.currentView = container;
        // Source type 2 matches the attachment branch of DeleteItemDialogListener.
        activity.confirmDeleteAttachment(item, 2);
    }
}

/*
 * Starts file picking for one form item. It makes the item's container the screen's current view,
 * records the adapter's item count on the form item and tags the container with it. It then opens
 * the file picker if the screen's permissions are granted, or requests them through
 * EasyPermissions.
 */
package app.ui.activitydetails;

import android.view.View;
import android.widget.LinearLayout;

import app.activities.attendance.ui.AttachmentAdapter;
import app.domain.model.ActivityMappingView;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.peldato.pplus2.migrated.R;

public final class GalleryPermissionListener implements View.OnClickListener {
    public final SetActivityDetailsActivity activity;
    public final LinearLayout container;
    public final ActivityMappingView item;
    public final AttachmentAdapter detailHolder;

    public GalleryPermissionListener(SetActivityDetailsActivity activity, LinearLayout container, ActivityMappingView item, AttachmentAdapter detailHolder) {
        this.activity = activity;
        this.container = container;
        this.item = item;
        this.detailHolder = detailHolder;
    }

    @Override
    public final void onClick(View view) {
        activity.currentView = container;
        // The count is taken from the attachments already shown, before anything new is picked.
        item.setAttachmentCount(detailHolder.getItemCount());
        activity.currentView.setTag(item);
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(activity, activity.permissions)) {
            activity.openFilePicker();
        } else {
            // Request code 301 tells this request apart from the camera's 300.
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_rationale_splash), 301, activity.permissions);
        }
    }
}

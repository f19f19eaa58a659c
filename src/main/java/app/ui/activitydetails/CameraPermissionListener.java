/*
 * Starts photo capture for one form item. It makes the item's container the screen's current view,
 * stores the grid's photo count on the item and tags the container with that item. It then opens
 * the camera if the screen's permission set is already granted, or asks for it through
 * EasyPermissions.
 */
package app.ui.activitydetails;

import android.view.View;
import android.widget.LinearLayout;

import app.activities.attendance.ui.ImageGridAdapter;
import app.domain.model.ActivityMappingView;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.peldato.pplus2.migrated.R;

public final class CameraPermissionListener implements View.OnClickListener {
    public final SetActivityDetailsActivity activity;
    public final LinearLayout container;
    public final ActivityMappingView item;
    public final ImageGridAdapter holder;

    public CameraPermissionListener(SetActivityDetailsActivity activity, LinearLayout container, ActivityMappingView item, ImageGridAdapter holder) {
        this.activity = activity;
        this.container = container;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        activity.currentView = container;
        item.setAttachmentCount(holder.getItemCount());
        // currentView must be assigned first, because the tag is written through it.
        activity.currentView.setTag(item);
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(activity, activity.permissions)) {
            activity.openCameraForPhoto();
        } else {
            // The permission result comes back with request code 300, which keeps it apart from
            // the gallery request's 301.
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_rationale_splash), 300, activity.permissions);
        }
    }
}

package app.ui.activitydetails;

import android.view.View;
import android.widget.LinearLayout;

import app.activities.attendance.ui.AttachmentAdapter;
import app.data.model.ActivityMappingView;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.peldato.pplus2.migrated.R;

/**
 * Gallery button handler for one attachment item.
 */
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
        // The container becomes activeView and carries this item as its tag;
        // DeleteItemDialogListener later reads that tag back as an ActivityMappingView.
        activity.activeView = container;
        item.setAttachmentCount(detailHolder.c());
        activity.activeView.setTag(item);
        // When b0 returns false, C0 gets the rationale text, 301 and the same permissions; the
        // camera button passes 300 there.
        if (h1.a.a.a.w0.m.j1.a.b0(activity, activity.requiredPermissions)) {
            activity.openFileGallery();
        } else {
            h1.a.a.a.w0.m.j1.a.C0(activity, activity.getString(R.string.permission_rationale_splash), 301, activity.requiredPermissions);
        }
    }
}

/*
 * Opens the photo editor on a tapped photo under request code 8, passing the photo file's absolute
 * path. The photo's container becomes the screen's current view first.
 */
package app.ui.activitydetails;

import android.content.Intent;
import android.widget.LinearLayout;

import app.activities.attendance.ui.ImageGridAdapter;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.zalvolia.pplusformbuilder.activity.photoeditor.PhotoEditorActivity;

public final class PhotoEditItemListener implements ImageGridAdapter.ItemActionListener {
    public final SetActivityDetailsActivity activity;
    public final LinearLayout container;

    public PhotoEditItemListener(SetActivityDetailsActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onItemAction(ActivityItemDetail item) {
        activity.currentView = container;
        // getFile() must return a file here. getAbsoluteFile() resolves a relative path against
        // the working directory.
        String path = item.getFile().getAbsoluteFile().toString();
        activity.startActivityForResult(new Intent(activity, PhotoEditorActivity.class).putExtra("PARAM_IMAGE_DIRECTORY", path), 8);
    }
}

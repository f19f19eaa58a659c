/*
 * Shows a tapped photo full screen in the image viewer. It passes the file name, the activities
 * image folder, a flag for whether the photo still sits in the cache folder, and the activities
 * title.
 */
package app.ui.activitydetails;

import android.content.Intent;

import app.activities.attendance.ui.ImageGridAdapter;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.peldato.pplus2.camera.ViewImageActivity;
import com.peldato.pplus2.migrated.R;

public final class ViewImageItemListener implements ImageGridAdapter.ItemActionListener {
    public final SetActivityDetailsActivity activity;

    public ViewImageItemListener(SetActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemAction(ActivityItemDetail item) {
        // paramIsCache is true only when the file's parent equals cacheImagesDir. File.equals
        // compares paths, so the same folder written under another path counts as not cached.
        activity.startActivity(new Intent(activity, ViewImageActivity.class).putExtra("paramFileName", item.getFileName())
                .putExtra("paramInternalDirectory", "activities/images")
                // the screen keeps its photos in the cache folder until they are saved
                .putExtra("paramIsCache", activity.cacheImagesDir.equals(item.getFile().getParentFile()))
                .putExtra("title", activity.getString(R.string.activities)));
    }
}

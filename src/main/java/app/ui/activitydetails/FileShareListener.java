/*
 * Shares an attachment when the adapter fires its remove callback. The item's file name is
 * resolved inside the screen's attachments folder, and that file is passed to FileUtils.shareFile.
 */
package app.ui.activitydetails;

import app.activities.attendance.ui.AttachmentAdapter;
import app.cloud.FileUtils;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;

import java.io.File;

public final class FileShareListener implements AttachmentAdapter.FileRemoveListener {
    public final SetActivityDetailsActivity activity;

    public FileShareListener(SetActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void remove(ActivityItemDetail item) {
        FileUtils.shareFile(activity, new File(activity.attachmentsDir, item.getFileName()));
    }
}

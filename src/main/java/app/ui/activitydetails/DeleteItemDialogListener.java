/*
 * Deletes one photo or attachment after the user confirms. It removes the file from storage and
 * deletes its rows from the item-detail and attachment tables. It then drops the entry from the
 * adapter kept for its mapping id and stores the shortened list on the form item tagged on the
 * screen's currentView.
 */
package app.ui.activitydetails;

import android.content.DialogInterface;

import app.activities.attendance.ui.AttachmentAdapter;
import app.activities.attendance.ui.ImageGridAdapter;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;

import java.io.File;
import java.util.ArrayList;

import app.domain.model.ActivityMappingView;

public final class DeleteItemDialogListener implements DialogInterface.OnClickListener {
    public final SetActivityDetailsActivity activity;
    public final ActivityItemDetail detail;
    /**
     * 1 means a photo held in photoAdapters and 2 a file held in fileAdapters. Any other value
     * deletes no file and updates no adapter, but the database rows are still deleted.
     */
    public final int sourceType;

    public DeleteItemDialogListener(SetActivityDetailsActivity activity, ActivityItemDetail detail, int sourceType) {
        this.activity = activity;
        this.detail = detail;
        this.sourceType = sourceType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File file;
        if (sourceType == 1) {
            file = detail.getFile();
        } else if (sourceType == 2) {
            file = detail.getFile();
        } else {
            file = null;
        }
        if (file != null && file.exists()) {
            file.delete();
        }
        activity.db.activityItemDetailDao().delete(detail.getMappingId(), detail.getFileName());
        activity.db.attachmentDao().delete(detail.getFileName());
        // currentView must carry an ActivityMappingView tag at this point, or the cast throws.
        ActivityMappingView tag = (ActivityMappingView) activity.currentView.getTag();
        // Remove the item from the adapter's current list and resubmit it
        if (sourceType == 1) {
            ImageGridAdapter adapter = activity.photoAdapters.get(detail.getMappingId());
            // The copy leaves the adapter's current list untouched. list.remove relies on
            // ActivityItemDetail.equals to find the entry, and each adapter map must hold an entry
            // for the mapping id.
            ArrayList<ActivityItemDetail> list = new ArrayList<>(adapter.getCurrentList());
            list.remove(detail);
            adapter.submitList(list);
            tag.setDetails(list);
        } else if (sourceType == 2) {
            AttachmentAdapter adapter = activity.fileAdapters.get(detail.getMappingId());
            ArrayList<ActivityItemDetail> list = new ArrayList<>(adapter.getCurrentList());
            list.remove(detail);
            adapter.submitList(list);
            tag.setDetails(list);
        }
    }
}

/*
 * Delete-button handler for an attachment row. It passes the row's detail to the
 * FileRemoveListener that AttachmentAdapter received as its second constructor argument, and
 * leaves what removal means to that callback.
 */
package app.activities.attendance.ui;

import android.view.View;

import com.peldato.data.cache.room.model.ActivityItemDetail;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final ActivityItemDetail detail;
    public final AttachmentAdapter.FileRemoveListener listener;

    public DeleteFileClickListener(AttachmentAdapter.FileRemoveListener fileRemoveListener, ActivityItemDetail activityItemDetail) {
        this.listener = fileRemoveListener;
        this.detail = activityItemDetail;
    }

    @Override
    public final void onClick(View view) {
        this.listener.remove(this.detail);
    }
}

/*
 * Row-click handler for an attachment row. It passes the row's detail to the FileRemoveListener
 * that AttachmentAdapter received as its first constructor argument, the same way the
 * delete-button handler uses the second one.
 */
package app.activities.attendance.ui;

import android.view.View;

import com.peldato.data.cache.room.model.ActivityItemDetail;

public final class RemoveFileClickListener implements View.OnClickListener {
    public final ActivityItemDetail detail;
    public final AttachmentAdapter.FileRemoveListener listener;

    public RemoveFileClickListener(AttachmentAdapter.FileRemoveListener fileRemoveListener, ActivityItemDetail activityItemDetail) {
        this.listener = fileRemoveListener;
        this.detail = activityItemDetail;
    }

    @Override
    public final void onClick(View view) {
        this.listener.remove(this.detail);
    }
}

/*
 * Shows the attachment list for one field. Each row shows the stored file name, the file's size on
 * disk in readable units, an optional remarks input and a delete button. Rows come from the
 * ListAdapter's current list, compared using ActivityItemDetail's diff callback, and files are
 * looked up under activities/files in the private files directory. Row clicks and delete-button
 * clicks pass the detail to the two FileRemoveListener callbacks given to the constructor. A
 * RemarksWatcher is attached on each bind when the remarks mode is positive.
 */
package app.activities.attendance.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.pplus2.migrated.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.cloud.FileUtils;
import app.db.util.CommonHelpers;

public class AttachmentAdapter extends ListAdapter<ActivityItemDetail, AttachmentViewHolder> {
    public File attachmentDir;
    public FileRemoveListener deleteListener;
    public FileRemoveListener removeListener;
    /**
     * Defaults to true. When false, binding disables the remarks input and hides the delete
     * button, but row clicks still reach removeListener.
     */
    public boolean editable = true;
    /**
     * Set from the constructor's last argument and read on every bind.
     */
    public int remarksMode = 0;

    public interface FileRemoveListener {
        void remove(ActivityItemDetail activityItemDetail);
    }

    /**
     * The first callback receives row clicks and the second receives delete-button clicks.
     */
    public AttachmentAdapter(Context context, FileRemoveListener fileRemoveListener, FileRemoveListener fileRemoveListener2, int i) {
        super(ActivityItemDetail.Companion.getDiffCallback());
        this.removeListener = fileRemoveListener;
        this.deleteListener = fileRemoveListener2;
        this.attachmentDir = new File(context.getFilesDir(), "activities/files");
        this.remarksMode = i;
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AttachmentViewHolder(CommonHelpers.inflateLayout(viewGroup, R.layout.item_file_attachment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder attachmentViewHolder, int i) {
        ActivityItemDetail activityItemDetail = getCurrentList().get(i);
        if (activityItemDetail != null) {
            File file = new File(this.attachmentDir, activityItemDetail.getS3Path());
            long size = 0;
            // A missing file is shown as 0 B.
            if (file.exists()) {
                size = file.length();
            }
            int mode = this.remarksMode;
            boolean isEditable = this.editable;
            // Stored file names carry a prefix up to the first underscore.
            attachmentViewHolder.titleView.setText(activityItemDetail.getS3Path().substring(activityItemDetail.getS3Path().indexOf("_") + 1));
            TextView subtitleView = attachmentViewHolder.subtitleView;
            String tag = FileUtils.TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(DecimalFormat.getNumberInstance().format(size));
            sb.append(" B");
            // Each step divides by 1024, dropping any fraction, and only when the value is
            // strictly above 1024. Example: 5,000,000 bytes becomes 4882 KB, then 4 MB; exactly
            // 1024 bytes stays "1,024 B".
            if (size > 1024) {
                size /= 1024;
                sb.setLength(0);
                sb.append(DecimalFormat.getNumberInstance().format(size));
                sb.append(" KB");
            }
            if (size > 1024) {
                size /= 1024;
                sb.setLength(0);
                sb.append(DecimalFormat.getNumberInstance().format(size));
                sb.append(" MB");
            }
            if (size > 1024) {
                size /= 1024;
                sb.setLength(0);
                sb.append(DecimalFormat.getNumberInstance().format(size));
                sb.append(" GB");
            }
            subtitleView.setText(sb.toString());
            attachmentViewHolder.itemView.setOnClickListener(new RemoveFileClickListener(this.removeListener, activityItemDetail));
            attachmentViewHolder.deleteButton.setOnClickListener(new DeleteFileClickListener(this.deleteListener, activityItemDetail));
            // The old watcher is removed before setText, so filling in this item's answer does not
            // fire a watcher still tied to the item the row showed before.
            attachmentViewHolder.remarksInput.removeTextChangedListener(attachmentViewHolder.remarksWatcher);
            // When remarks are off or the answer is blank, the input is cleared rather than
            // keeping a recycled row's text.
            if (mode <= 0 || activityItemDetail.getAnswer() == null || activityItemDetail.getAnswer().trim().length() <= 0) {
                attachmentViewHolder.remarksInput.setText(null);
            } else {
                attachmentViewHolder.remarksInput.setText(activityItemDetail.getAnswer());
            }
            // Remarks mode: 0 hides remarks, 2 makes them required.
            if (mode > 0) {
                attachmentViewHolder.remarksLayout.setVisibility(View.VISIBLE);
                if (mode == 2) {
                    attachmentViewHolder.remarksLayout.setHint("Remarks (Required)");
                } else {
                    attachmentViewHolder.remarksLayout.setHint("Remarks");
                }
                // A new watcher on each bind ties edits to this detail. It is stored on the holder
                // so the next bind can remove it.
                attachmentViewHolder.remarksWatcher = new RemarksWatcher(attachmentViewHolder, activityItemDetail);
                attachmentViewHolder.remarksInput.addTextChangedListener(attachmentViewHolder.remarksWatcher);
            } else {
                attachmentViewHolder.remarksLayout.setVisibility(View.GONE);
            }
            if (isEditable) {
                attachmentViewHolder.remarksLayout.setEnabled(true);
                attachmentViewHolder.remarksInput.setEnabled(true);
                attachmentViewHolder.deleteButton.setVisibility(View.VISIBLE);
                return;
            }
            attachmentViewHolder.remarksLayout.setEnabled(false);
            attachmentViewHolder.remarksInput.setEnabled(false);
            attachmentViewHolder.deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new list holding the current list's items in display order; adding to or removing
     * from the returned list does not change the adapter.
     */
    public List<ActivityItemDetail> getDetails() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < getItemCount(); i++) {
            arrayList.add((ActivityItemDetail) getItem(i));
        }
        return arrayList;
    }
}

/*
 * Holds the views of one attachment row, looked up once when the row is inflated, plus the remarks
 * TextWatcher currently attached to its input. The watcher starts null. AttachmentAdapter sets it
 * on each bind with a positive remarks mode and removes the previous one before setting the
 * input's text.
 */
package app.activities.attendance.ui;

import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AttachmentViewHolder extends RecyclerView.ViewHolder {
    public ImageView deleteButton;
    public TextInputEditText remarksInput;
    public TextInputLayout remarksLayout;
    public TextView subtitleView;
    public TextView titleView;
    public TextWatcher remarksWatcher;

    public AttachmentViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.tvAttachmentTitle);
        this.subtitleView = (TextView) view.findViewById(R.id.tvAttachmentSubtitle);
        this.deleteButton = (ImageView) view.findViewById(R.id.ivAttachmentDelete);
        this.remarksLayout = (TextInputLayout) view.findViewById(R.id.tilFileRemarks);
        this.remarksInput = (TextInputEditText) view.findViewById(R.id.tetFileRemarks);
    }
}

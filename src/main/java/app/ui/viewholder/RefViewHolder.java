/*
 * Caches the views of one list row, looked up once when the holder is created so binding code can
 * set them without searching the layout again.
 */
package app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

public class RefViewHolder extends RecyclerView.ViewHolder {
    public TextView refNo;
    public TextView date;
    public TextView count;
    public ImageView statusIcon;

    public View statusView;
    public TextView lockDate;

    public RefViewHolder(View v) {
        super(v);
        ImageView imageView = v.findViewById(R.id.ivIcon);
        refNo = v.findViewById(R.id.tvRefNo);
        date = v.findViewById(R.id.tvDate);
        count = v.findViewById(R.id.tvCount);
        statusIcon = v.findViewById(R.id.ivStatus);
        statusView = v.findViewById(R.id.vStatus);
        // A field stays null if the row layout has no view with that id.
        lockDate= v.findViewById(R.id.tv_lock_date);
    }
}

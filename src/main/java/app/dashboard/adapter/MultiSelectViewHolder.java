/*
 * Holds the label and checkbox of one search result row. SearchResultAdapter shows the checkbox
 * only in multi-select mode, and ItemSelectClickListener clicks it programmatically.
 */
package app.dashboard.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

public class MultiSelectViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public TextView labelView;

    public MultiSelectViewHolder(View itemView) {
        super(itemView);
        this.labelView = (TextView) itemView.findViewById(R.id.tvMultiSelect);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.cbMultiSelect);
    }
}

/*
 * Holds the views of one reference number row and the TextWatcher attached to its input.
 * ReferenceNumberAdapter keeps the watcher here so it can remove it before rebinding. The field is
 * null until the first bind.
 */
package app.dashboard.adapter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.ListItemEditText;

public class ReferenceViewHolder extends RecyclerView.ViewHolder {
    public TextView areaNameView;
    public ListItemEditText referenceInput;
    public TextView errorView;
    public TextWatcher referenceWatcher;

    public ReferenceViewHolder(View itemView) {
        super(itemView);
        this.areaNameView = (TextView) itemView.findViewById(R.id.tvAreaName);
        this.referenceInput = (ListItemEditText) itemView.findViewById(R.id.etReferenceNumber);
        this.errorView = (TextView) itemView.findViewById(R.id.tvError);
    }
}

/*
 * Lists item headers, each with an editable reference number. Binding detaches the holder's old
 * watcher before setting the text, then attaches a new ReferenceTextWatcher for the current item.
 * As a result, filling the field from the model does not write back through the watcher, and later
 * edits go to the item now shown in the row.
 */
package app.dashboard.adapter;

import androidx.recyclerview.widget.ListAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.model2.ItemHeader;

import com.peldato.pplus2.migrated.R;

public class ReferenceNumberAdapter extends ListAdapter {
    public ReferenceListener listener;

    /**
     * Empty marker; ReferenceTextWatcher casts it to ReferenceNumberCallback.
     */
    public interface ReferenceListener {
    }

    public ReferenceNumberAdapter(ReferenceListener listener2) {
        super(ItemHeader.DIFF_CALLBACK);
        this.listener = listener2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReferenceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reference_number, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReferenceViewHolder viewHolder = (ReferenceViewHolder) holder;
        ItemHeader item = (ItemHeader) getCurrentList().get(position);
        if (item != null) {
            ReferenceListener referenceListener = this.listener;
            viewHolder.areaNameView.setText(item.areaDescription);
            // Order matters: calling setText with the old watcher attached would fire it and write
            // this row's text into the previously bound item.
            viewHolder.referenceInput.removeTextChangedListener(viewHolder.referenceWatcher);
            viewHolder.referenceInput.setText(item.referenceNumber);
            viewHolder.referenceWatcher = new ReferenceTextWatcher(viewHolder, item, referenceListener);
            viewHolder.referenceInput.addTextChangedListener(viewHolder.referenceWatcher);
        }
    }
}

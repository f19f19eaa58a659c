/*
 * Lists inventory items for search. Each row shows a name and a checkbox that is visible only
 * while the item's checked flag, meaning multi-select mode, is set. Taps go to
 * ItemSelectClickListener, long presses to ItemLongClickListener, and checkbox changes to
 * ItemCheckChangeListener, which toggles the item's selected flag.
 */
package app.dashboard.adapter;

import androidx.recyclerview.widget.ListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.inventory.model.InventoryItem;

import com.peldato.pplus2.migrated.R;

public class SearchResultAdapter extends ListAdapter {
    public ItemActionListener actionListener;
    public ItemSelectListener selectListener;

    /**
     * Empty marker; ItemSelectClickListener casts it to ItemSearchAdapterListener.
     */
    public interface ItemActionListener {
    }

    /**
     * Empty marker; ItemLongClickListener casts it to ItemSearchCallback.
     */
    public interface ItemSelectListener {
    }

    public SearchResultAdapter(ItemActionListener actionListener2, ItemSelectListener selectListener2) {
        super(InventoryItem.DIFF_CALLBACK);
        this.actionListener = actionListener2;
        this.selectListener = selectListener2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultiSelectViewHolder viewHolder = (MultiSelectViewHolder) holder;
        InventoryItem item = (InventoryItem) getCurrentList().get(position);
        if (item != null) {
            ItemActionListener itemActionListener = this.actionListener;
            ItemSelectListener itemSelectListener = this.selectListener;
            viewHolder.labelView.setText(item.name);
            // The change listener is removed before setChecked, so restoring the box from
            // item.selected does not fire a toggle that would flip the flag of this or a
            // previously bound item.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(item.selected);
            // In this adapter, checked marks multi-select mode, while selected marks whether the
            // item is picked.
            viewHolder.checkBox.setVisibility(item.checked ? View.VISIBLE : View.GONE);
            viewHolder.checkBox.setOnCheckedChangeListener(new ItemCheckChangeListener(item));
            viewHolder.itemView.setOnClickListener(new ItemSelectClickListener(viewHolder, item, itemActionListener));
            viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(itemSelectListener, item));
        }
    }
}

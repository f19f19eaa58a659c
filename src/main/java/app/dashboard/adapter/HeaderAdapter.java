/*
 * Lists item locations in a RecyclerView, showing each location's name and, when present, its code
 * in parentheses. Taps are forwarded through HeaderClickHandler to the HeaderClickListener given
 * at construction. Diffing uses ItemLocation.DIFF_CALLBACK, so rows change through the list
 * submitted to the ListAdapter.
 */
package app.dashboard.adapter;

import androidx.recyclerview.widget.ListAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.model2.ItemLocation;

import com.peldato.pplus2.migrated.R;

public class HeaderAdapter extends ListAdapter {
    public HeaderClickListener listener;

    /**
     * Receives the location whose header row was tapped.
     */
    public interface HeaderClickListener {
        void onHeaderClick(ItemLocation itemLocation);
    }

    public HeaderAdapter(HeaderClickListener listener2) {
        super(ItemLocation.DIFF_CALLBACK);
        this.listener = listener2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovementHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventory_movement_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovementHeaderViewHolder headerHolder = (MovementHeaderViewHolder) holder;
        ItemLocation item = (ItemLocation) getCurrentList().get(position);
        HeaderClickListener headerClickListener = this.listener;
        // A null entry leaves the recycled holder showing whatever it last bound.
        if (item != null) {
            headerHolder.refNoView.setText(item.name);
            // A null code clears the second view; otherwise, e.g., code "KG" shows " (KG)".
            headerHolder.uomView.setText(item.code == null ? null : " (" + item.code + ")");
            headerHolder.itemView.setOnClickListener(new HeaderClickHandler(headerClickListener, item));
        }
    }
}

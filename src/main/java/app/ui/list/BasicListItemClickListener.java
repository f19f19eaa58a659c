/*
 * Forwards a click on a BasicListAdapter row to the adapter's listener, passing the id of the item
 * captured when the row was bound.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.model.BasicListItem;

import java.util.Objects;

public final class BasicListItemClickListener implements View.OnClickListener {
    public final BasicListAdapter adapter;
    public final BasicListAdapter.BasicViewHolder holder;
    public final BasicListItem item;

    public BasicListItemClickListener(BasicListAdapter basicListAdapter, BasicListAdapter.BasicViewHolder basicViewHolder, BasicListItem basicListItem) {
        this.adapter = basicListAdapter;
        this.holder = basicViewHolder;
        this.item = basicListItem;
    }

    @Override
    public final void onClick(View view) {
        BasicListAdapter basicListAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        BasicListItem basicListItem = this.item;
        Objects.requireNonNull(basicListAdapter);
        // -1: the holder is no longer bound to a position
        if (viewHolder.getAdapterPosition() != -1) {
            // The id comes from the item captured at bind time, not from a fresh lookup at the
            // holder's current position.
            basicListAdapter.listener.onItemClick(basicListItem.getId());
        }
    }
}

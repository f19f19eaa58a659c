package app.inventory.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that a swipe action can be run on.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}

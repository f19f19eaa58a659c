/*
 * Base class for list adapters. It holds the rows and an optional selection listener; subclasses
 * supply the view holders and bind each row from items.
 */
package app.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.listener.recycler.ItemSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base holding its rows and an optional selection listener.
 */
public abstract class BaseAdapter2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Starts as an empty list, so the count is 0 before any setItems call.
     */
    public List<T> items = new ArrayList<>();
    public ItemSelectionListener listener;

    public void setItems(List<T> items) {
        // Keeps the caller's list itself and calls no notify method; later changes to that list
        // show up in the adapter, and the caller must refresh the view.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, since setItems accepts null.
        return items == null ? 0 : items.size();
    }
}

package app.inventory.adapter;

/**
 * Called with the row and its adapter position when the row's swipe action is taken.
 */
public interface ItemClickCallback {
    void onItemClick(ItemViewHolder holder, int position);
}

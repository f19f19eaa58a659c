package app.location.list

import android.view.View
import app.cache.model.BasicListItem

class LocationRowClickListener(
    val holder: LocationViewHolder,
    val listener: LocationAdapter.OnLocationClickListener,
    val item: BasicListItem,
    val position: Int,
) : View.OnClickListener {

    /**
     * The item and position are the ones captured at bind time, not read at click time.
     */
    override fun onClick(v: View) {
        // -1 means the holder is no longer bound to a position.
        if (holder.bindingAdapterPosition != -1) {
            listener.onItemClick(item, position)
        }
    }
}

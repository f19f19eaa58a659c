/*
 * Shows paged location items as rows with a title, subtitle and map marker, and passes row taps to
 * a listener. Rows are compared with the item type's own diff callback, and each bind attaches a
 * fresh click listener that holds that row's item and position.
 */
package app.location.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import app.cache.model.BasicListItem
import com.peldato.pplus2.migrated.R

class LocationAdapter(
    val listener: OnLocationClickListener,
) : PagedListAdapter<BasicListItem, LocationViewHolder>(BasicListItem.DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LocationViewHolder =
        LocationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_basic_list,
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: LocationViewHolder,
        position: Int,
    ) {
        // Placeholder rows of the paged list are left unbound.
        getItem(position)?.let { item ->
            with(holder) {
                titleView.text = item.title()
                subtitleView.text = item.subtitle()
                iconView.setImageResource(R.drawable.ic_map_marker)

                // The marker shows only when both coordinates are present; a row with only a
                // latitude hides it.
                if (item.latitude != null && item.longitude != null) {
                    iconView.visibility = View.VISIBLE
                } else {
                    iconView.visibility = View.GONE
                }
            }

            // The listener is set again on every bind so a recycled row reports its new item and
            // position, not the old ones.
            holder.itemView.setOnClickListener(LocationRowClickListener(holder, listener, item, position))
        }
    }

    fun interface OnLocationClickListener {
        fun onItemClick(
            item: BasicListItem,
            position: Int,
        )
    }
}

/*
 * Treats two visits as the same row when their ids match, and as unchanged only when the whole
 * objects compare equal.
 */
package app.itinerary

import androidx.recyclerview.widget.DiffUtil
import app.model.StoreVisit

class ItineraryItemDiff : DiffUtil.ItemCallback<StoreVisit>() {

    override fun areItemsTheSame(
        oldItem: StoreVisit,
        newItem: StoreVisit,
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: StoreVisit,
        newItem: StoreVisit,
    ): Boolean = oldItem == newItem
}

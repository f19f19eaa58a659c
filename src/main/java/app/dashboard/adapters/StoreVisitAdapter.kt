/*
 * Lists StoreVisit rows in a RecyclerView list, diffed by ItineraryItemDiff, showing each store
 * name. A state icon is picked for each row, but the icon view is then hidden. Rows take
 * DisabledClickListener, so taps do nothing.
 */
package app.dashboard.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.attendance.state.VisitStatus
import app.itinerary.ItineraryItemDiff
import app.model.StoreVisit
import app.ui.binding.ItemStoreVisitBinding
import com.peldato.pplus2.migrated.R

class StoreVisitAdapter : ListAdapter<StoreVisit, StoreVisitViewHolder>(ItineraryItemDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): (StoreVisitViewHolder) {
        return (StoreVisitViewHolder(
            ItemStoreVisitBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ))
    }

    override fun onBindViewHolder(holder: (StoreVisitViewHolder), position: Int) {
        getItem(position)?.let { item ->
            holder.binding.apply {
                tvStore.text = item.storeName
                // States other than the five listed get ic_no_drawable.
                val drawableRes = when (item.state) {
                    VisitStatus.CHECKIN -> R.drawable.ic_event_busy_red
                    VisitStatus.CHECKOUT -> R.drawable.ic_event_busy_grey
                    VisitStatus.NOTIFIED -> R.drawable.ic_event_available_grey
                    VisitStatus.ONGOING -> R.drawable.ic_event_available_blue
                    VisitStatus.SCHEDULED -> R.drawable.ic_event_grey
                    else -> R.drawable.ic_no_drawable
                }
                ivIcon.setImageResource(drawableRes)
                // The icon is hidden after being set, so the row shows only the store name.
                ivIcon.visibility = View.GONE
                // The listener goes on rootLayout, which StoreVisitViewHolder also uses as the
                // item view.
                rootLayout.setOnClickListener(DisabledClickListener)
            }
        }
    }
}

/*
 * Binds StoreVisit rows into a RecyclerView list, with ItineraryItemDiff deciding which rows
 * change when a new list is submitted. Each row shows the store name, an agenda line and a state
 * icon, and tapping a row does nothing.
 */
package app.dashboard.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.attendance.state.StatusConstants.statuses
import app.attendance.state.VisitStatus
import app.itinerary.ItineraryItemDiff
import app.model.StoreVisit
import app.ui.binding.ItemStoreVisitChildBinding
import app.util.convertTimestampFormat
import com.peldato.pplus2.migrated.R

class AgendaAdapter : ListAdapter<StoreVisit, AgendaViewHolder>(ItineraryItemDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): (AgendaViewHolder) {
        // Inflated with attachToParent false because RecyclerView adds the holder's view to the
        // parent itself.
        val binding = ItemStoreVisitChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return (AgendaViewHolder(binding))
    }

    override fun onBindViewHolder(holder: (AgendaViewHolder), position: Int) {
        getItem(position)?.let { item ->
            holder.binding.apply {
                tvStore.text = item.storeName
                // A non-blank agenda wins; only when it is blank does a state listed in statuses
                // show the visit time in 12-hour form with AM/PM, and anything else leaves the
                // line empty.
                tvAgenda.text = when {
                    item.agenda.isNotBlank() -> item.agenda
                    statuses.contains(item.state) -> convertTimestampFormat(
                        item.timestamp,
                        "hh:mm aa"
                    )
                    else -> ""
                }
                // States other than the five listed get ic_no_drawable, so a recycled row is
                // always given a fresh icon.
                val drawableRes = when (item.state) {
                    VisitStatus.CHECKIN -> R.drawable.ic_event_busy_red
                    VisitStatus.CHECKOUT -> R.drawable.ic_event_busy_grey
                    VisitStatus.NOTIFIED -> R.drawable.ic_event_available_grey
                    VisitStatus.ONGOING -> R.drawable.ic_event_available_blue
                    VisitStatus.SCHEDULED -> R.drawable.ic_event_grey
                    else -> R.drawable.ic_no_drawable
                }
                ivIcon.setImageResource(drawableRes)
                root.setOnClickListener(NoOpClickListener)
            }
        }
    }

}

/*
 * Renders StoreVisit children of an expandable grouped list with store name, status text and a
 * state icon. Children are selectable, and a tap passes the visit to the constructor callback
 * through StoreVisitClickListener.
 */
package app.dashboard.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.attendance.state.StatusConstants.statuses
import app.attendance.state.VisitStatus
import app.di.ExpandableGroupAdapter
import app.model.StoreVisit
import app.ui.binding.ItemStoreVisitChildBinding
import app.util.convertTimestampFormat
import com.peldato.pplus2.migrated.R

class StoreVisitChildAdapter(
    context: Context,
    val callback: (StoreVisit) -> Unit
) : ExpandableGroupAdapter<StoreVisit>(context) {

    /**
     * Returning true lets the expandable list treat every child as tappable.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    @SuppressLint("SetTextI18n")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = ItemStoreVisitChildBinding.inflate(LayoutInflater.from(context), parent, false)
        val visit = groups[groupPosition].items[childPosition]
        binding.apply {
            tvStore.text = visit.storeName
            // Cancelled visits show their cancel remarks, or the generic cancelled text when
            // remarks are null. Missed visits show the missed text. For other states the order
            // differs from AgendaAdapter: a state in statuses shows the 12-hour time with AM/PM
            // before any agenda. The agenda is used only otherwise and only when non-blank, and
            // the rest get an empty line.
            tvAgenda.text = when (visit.state) {
                VisitStatus.CANCELLED -> visit.cancelRemarks ?: root.context.getString(R.string.cancelled)
                VisitStatus.MISSED -> root.context.getString(R.string.missed_visit)
                else -> when {
                    statuses.contains(visit.state) -> convertTimestampFormat(
                        visit.timestamp,
                        "hh:mm aa"
                    )
                    visit.agenda.isNotBlank() -> visit.agenda
                    else -> ""
                }
            }

            // Cancelled, missed and any other state outside the five listed fall to
            // ic_no_drawable.
            val drawableRes = when (visit.state) {
                VisitStatus.CHECKIN -> R.drawable.ic_event_busy_red
                VisitStatus.CHECKOUT -> R.drawable.ic_event_busy_grey
                VisitStatus.NOTIFIED -> R.drawable.ic_event_available_grey
                VisitStatus.ONGOING -> R.drawable.ic_event_available_blue
                VisitStatus.SCHEDULED -> R.drawable.ic_event_grey
                else -> R.drawable.ic_no_drawable
            }
            ivIcon.setImageResource(drawableRes)
            // Each bind makes a new listener holding this exact visit, so a tap reports the row's
            // own data.
            root.setOnClickListener(
                StoreVisitClickListener(
                    this@StoreVisitChildAdapter,
                    visit
                )
            )
        }
        return binding.root
    }

}

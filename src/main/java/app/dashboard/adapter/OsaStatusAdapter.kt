/*
 * Binds OsaDetailsListItem entries into OsaHolder rows, with ListAdapter diffing through the
 * item's DIFF_CALLBACK. Each bind rebuilds the status cells from the fixed osaStatuses list and
 * marks the one whose id equals the item's osaStatus. It then shows or hides the reason and
 * days-out-of-stock sections. The adapter keeps no selection of its own: the highlight comes only
 * from data.osaStatus, and taps reach OsaStatusListener.onStatusSelected.
 */
package app.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.R
import app.inventory.model2.StockStatusReason

class OsaStatusAdapter(
    private val listener: OsaStatusListener, 
    private val context: Context, 
    private val enableButtons: Boolean, 
    private val osaStatuses: List<StockStatusReason>
) : ListAdapter<app.cache.model2.OsaDetailsListItem, RecyclerView.ViewHolder>(app.cache.model2.OsaDetailsListItem.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OsaHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_osa_cell_single, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as OsaHolder
        val data = getItem(position)
        val listener = listener
        val context = context
        val enableButtons = enableButtons
        val osaStatuses = osaStatuses

        if (data == null) return

        holder.skuNameText.text = data.itemName
        // Recycled holders still carry the previous item's cells, so both rows are emptied first;
        // otherwise cells would pile up on each bind.
        holder.rowOneLayout.removeAllViews()
        holder.rowTwoLayout.removeAllViews()

        // The first two statuses fill row one, the rest go to row two
        osaStatuses.forEachIndexed { index, status ->
            val isSelected = status.id == data.osaStatus
            // With four statuses, indices 0 and 1 go to row one and 2 and 3 to row two; any
            // further statuses also land in row two.
            if (index < 2) {
                holder.rowOneLayout.addView(
                    holder.createCell(status, isSelected, data, enableButtons, context, listener)
                )
            } else {
                holder.rowTwoLayout.addView(
                    holder.createCell(status, isSelected, data, enableButtons, context, listener)
                )
            }
        }

        // The reason section shows only when withReason is 1; an osaStatus of -1 then shows the
        // literal NO REASON instead of reasonDescription.
        if (data.withReason == 1) {
            holder.reasonLayout.visibility = View.VISIBLE
            if (data.osaStatus != -1L)
                holder.reasonText.text = data.reasonDescription
            else
                holder.reasonText.text = "NO REASON"
        } else {
            holder.reasonLayout.visibility = View.GONE
        }

        // Visibility is set on both branches because a recycled holder keeps whatever state the
        // last item left.
        data.daysOOS?.let {
            holder.daysOosLayout.visibility = View.VISIBLE
            holder.daysOosText.text = it.toString()
        } ?: run {
            holder.daysOosLayout.visibility = View.GONE
        }
    }

    interface OsaStatusListener {
        fun onStatusSelected(status: StockStatusReason, data: app.cache.model2.OsaDetailsListItem)
    }
}

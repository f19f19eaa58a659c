/*
 * Renders OsaHeaderListItem rows in a RecyclerView and diffs list updates through the item type's
 * DIFF_CALLBACK. Each row shows the reformatted modified date, the cycle name, a status icon and a
 * lock line. When editable is true it also shows count/total and the matching percentage. Taps go
 * through OsaRowClickListener to the OsaTransactionListener passed to the constructor. Every
 * branch that hides a view also clears it, because recycled holders keep the values from their
 * earlier bind.
 */
package app.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.cache.model2.OsaHeaderListItem
import app.util.formatDateDefault
import app.util.parseDateWithZone
import com.peldato.pplus2.migrated.R

class OsaTransactionAdapter(private val listener: OsaTransactionListener,
                            private val context: Context,
                            private val editable: Boolean) : ListAdapter<OsaHeaderListItem, CycleViewHolder>(OsaHeaderListItem.DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CycleViewHolder {
        return CycleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.osa_transaction_list, parent, false))
    }

    override fun onBindViewHolder(holder: CycleViewHolder, position: Int) {
        val item = getItem(position)
        item?.apply {
            // The stored "yyyy-MM-dd HH:mm:ss" text is shown as abbreviated month, day, year and
            // 12-hour time with AM/PM. A null modifiedDate gives null, which clears the text.
            val d = this.modifiedDate?.let { it.parseDateWithZone("yyyy-MM-dd HH:mm:ss").formatDateDefault("MMM dd, yyyy hh:mm aa") }
            holder.dateText.text = d
            holder.cycleText.text = this.cycleName
            if (editable) {
                holder.summaryLayout.visibility = View.VISIBLE
                // A zero total prints "0%" without dividing. Otherwise the value is
                // count/total*100 with two decimals: count 3 and total 8 give "37.50%". A result
                // of zero or below prints "0%".
                holder.percentageText.text = "${if (this.total == 0) "0" else {
                    val division = (this.count.toDouble() / this.total) * 100
                    if(division > 0) "%.2f".format(division) else "0"
                }}%"
                holder.totalCountText.text = "${this.count}/${this.total}"
            } else {
                holder.summaryLayout.visibility = View.GONE
                holder.percentageText.text = null
                holder.totalCountText.text = null
            }
            // Statuses that share an icon are grouped. Status 4 and any unlisted status get the
            // transparent drawable, so the icon slot shows nothing.
            when (this.status) {
                2, 6 -> holder.statusIcon.setImageResource(R.drawable.ic_lock_primary)
                1, 5 -> holder.statusIcon.setImageResource(R.drawable.ic_draft_status)
                15 -> holder.statusIcon.setImageResource(R.drawable.ic_lock_red)
                3 -> holder.statusIcon.setImageResource(R.drawable.ic_transaction_posted)
                4 -> holder.statusIcon.setImageResource(R.drawable.ic_transparent)
                7 -> holder.statusIcon.setImageResource(R.drawable.ic_approved)
                8 -> holder.statusIcon.setImageResource(R.drawable.ic_disapproved)
                else -> holder.statusIcon.setImageResource(R.drawable.ic_transparent)
            }
            // The position is fixed at bind time. The click listener only checks that the holder
            // still has a position before reporting this item.
            holder.itemView.setOnClickListener(OsaRowClickListener(holder, listener, item, position))
            // Lock line precedence: isSelected shows the locked label, in red when status is 3 and
            // gray otherwise. Failing that, a non-null ownerName fills the lock label format.
            // Otherwise the line is hidden and cleared.
            if (this.isSelected)
                holder.lockDateText.apply {
                    visibility = View.VISIBLE
                    text = this@OsaTransactionAdapter.context.getString(R.string.transaction_locked)
                    if(item.status == 3)
                        setTextColor(this@OsaTransactionAdapter.context.getColor(R.color.red_button_color))
                    else
                        setTextColor(this@OsaTransactionAdapter.context.getColor(R.color.gray))
                }
            else if (this.ownerName != null)
                holder.lockDateText.apply {
                    visibility = View.VISIBLE
                    text = String.format(this@OsaTransactionAdapter.context.getString(R.string.transaction_lock_label), item.ownerName)
                    setTextColor(this@OsaTransactionAdapter.context.getColor(R.color.gray))
                }
            else
                holder.lockDateText.apply {
                    visibility = View.GONE
                    text = null
                    setTextColor(this@OsaTransactionAdapter.context.getColor(R.color.gray))
                }
        }
    }

    /**
     * Receives the tapped row's item and its bind-time position.
     */
    interface OsaTransactionListener {
        fun onItemClicked(item: OsaHeaderListItem, position: Int)
    }
}

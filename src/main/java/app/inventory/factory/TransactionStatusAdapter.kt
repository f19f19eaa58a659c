/*
 * Binds a list of Items to status rows, each showing a label, a status icon, a formatted
 * timestamp, an optional freshness dot and lock text. ListAdapter diffs submitted lists with
 * Item.ITEM_CALLBACK. onCreateViewHolder inflates a StatusViewHolder, and onBindViewHolder fills
 * it and wires a CallbackClickListener so a row tap passes its Item to the constructor callback. A
 * null context leaves lock text and colours unset, and a false showFreshness hides every freshness
 * dot.
 */
package app.inventory.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.cache.model2.Item
import app.ui.binding.ItemDateStatusBinding
import app.util.formatDateDefault
import app.util.parseDateWithZone
import app.util.toDate
import com.peldato.pplus2.migrated.R

class TransactionStatusAdapter(
    private val showFreshness: Boolean,
    private val context: Context?,
    private val callback: (Item) -> Unit
) : ListAdapter<Item, StatusViewHolder>(Item.ITEM_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        return StatusViewHolder(ItemDateStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val item = getItem(position)
        val freshnessStatus = showFreshness
        val callBack = callback
        val context = context

        // A null item leaves the recycled row's previous content untouched.
        item?.apply {
            var statusID = R.drawable.ic_no_drawable
            // Saved transactions show their label reformatted as a long date
            val itemLabel = if (this.id != null && this.label != null) {
                val date = this.label?.toDate("yyyy-MM-dd")
                if (date != null) {
                    val convertedDateTime = date.formatDateDefault("MMMM dd, yyyy")
                    convertedDateTime
                } else {
                    this.label
                }
            } else {
                this.label
            }

            holder.binding.tvItemLabel.text = itemLabel
            // Status code to icon
            when (this.status) {
                1 -> {
                    statusID = R.drawable.ic_draft_status
                }
                2 -> {
                    statusID = R.drawable.ic_lock_primary
                }
                3 -> {
                    statusID = R.drawable.ic_transaction_posted
                }
                5 -> {
                    statusID = R.drawable.ic_draft_status
                }
                7 -> {
                    statusID = R.drawable.ic_approved
                }
                8 -> {
                    statusID = R.drawable.ic_disapproved
                }
                14 -> {
                    statusID = R.drawable.ic_warning
                }
                15 -> {
                    statusID = R.drawable.ic_lock_red
                }
            }

            holder.binding.ivItemStatus.apply {
                setImageResource(statusID)
            }

            // A new listener is set on every bind so a recycled row reports its current Item, not
            // the one it showed before.
            holder.binding.llItemParent.setOnClickListener(
                CallbackClickListener(callBack, this)
            )

            // A null timestamp yields null text, clearing any date left from a recycled row.
            val dateInstance = timestamp?.let {
                val convertedDateTime = it.parseDateWithZone("yyyy-MM-dd HH:mm:ss").formatDateDefault("MMM dd, yyyy hh:mm aa")
                convertedDateTime
            }
            holder.binding.tvDateLabel.text = dateInstance

            holder.binding.ivFreshnessIndicator.visibility = if (this.isFresh && freshnessStatus)
                View.VISIBLE
            else
                View.GONE

            // isLocked takes precedence over lockDate; a locked row turns red only for status 3
            // and is gray otherwise.
            if (isLocked) {
                holder.binding.tvLockDate.apply {
                    visibility = View.VISIBLE
                    context?.let {
                        text = it.getString(R.string.transaction_locked)
                        if (status == 3) {
                            setTextColor(it.getColor(R.color.red_button_color))
                        } else {
                            setTextColor(it.getColor(R.color.gray))
                        }
                    }
                }
            } else if (lockDate != null){
                holder.binding.tvLockDate.apply {
                    visibility = View.VISIBLE
                    context?.let {
                        text = String.format(it.getString(R.string.transaction_lock_label), lockDate)
                        setTextColor(it.getColor(R.color.gray))
                    }
                }
            } else {
                // Hiding and clearing here resets rows recycled from locked items, which would
                // otherwise keep stale lock text.
                holder.binding.tvLockDate.apply {
                    visibility = View.GONE
                    text = null
                    context?.let {
                        setTextColor(it.getColor(R.color.gray))
                    }
                }
            }
        }
    }
}

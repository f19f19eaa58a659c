/*
 * Lists ShareOfShelfTransactionHeader rows with a date, the customer name looked up by custId, a
 * status icon and a lock line. Updates are diffed through the header's diffCallback. Taps go
 * through TransactionRowClickListener to the TransactionClickListener passed to the constructor.
 * Every branch that hides a view also clears it, because recycled holders keep the values from
 * their earlier bind.
 */
package app.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.util.formatDateDefault
import app.util.parseDateWithZone
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader

class TransactionHeaderAdapter(private val listener: TransactionClickListener,
                               private val context: Context,
                               private val defaultName: String) : ListAdapter<ShareOfShelfTransactionHeader, TransactionViewHolder>(ShareOfShelfTransactionHeader.diffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        return TransactionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_list, parent, false))
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val item = getItem(position)
        item?.apply {
            // The stored "yyyy-MM-dd HH:mm:ss" text is shown as abbreviated month, day, year and
            // 12-hour time. A null transactionDate clears the text.
            val d = transactionDate?.let { it.parseDateWithZone("yyyy-MM-dd HH:mm:ss").formatDateDefault("MMM dd, yyyy hh:mm aa") }
            holder.dateText.text = d
            // This is a customer database query made on the UI thread for every bind; a missing
            // name shows whatever the DAO returns.
            holder.refNoText.text = InventoryModuleDatabase.getInstance(context).customerDao().getNameById(custId)
            // countText and statusView are hidden on every bind, and nothing in this adapter makes
            // them visible.
            holder.countText.visibility = View.GONE
            if (label != null) {
                label!!.length
            }
            holder.statusView.visibility = View.GONE
            // This uses the same status-to-icon mapping as OsaTransactionAdapter. Status 4 and
            // unlisted statuses show the transparent drawable.
            when(this.status) {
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
            // still has a position before reporting this header.
            holder.itemView.setOnClickListener(TransactionRowClickListener(holder, listener, item, position))
            // Lock line precedence: isLocked shows the locked label, in red when status is 3 and
            // gray otherwise. Failing that, a non-null lockedBy fills the lock label. Otherwise
            // the line is hidden and cleared.
            if (isLocked)
                holder.lockDateText.apply {
                    visibility = View.VISIBLE
                    text = this@TransactionHeaderAdapter.context.getString(R.string.transaction_locked)
                    if(item.status == 3)
                        setTextColor(this@TransactionHeaderAdapter.context.getColor(R.color.red_button_color))
                    else
                        setTextColor(this@TransactionHeaderAdapter.context.getColor(R.color.gray))
                }
            else if (lockedBy != null)
                holder.lockDateText.apply {
                    visibility = View.VISIBLE
                    // lockedBy fills the placeholder in the transaction_lock_label format string.
                    text = String.format(this@TransactionHeaderAdapter.context.getString(R.string.transaction_lock_label), item.lockedBy)
                    setTextColor(this@TransactionHeaderAdapter.context.getColor(R.color.gray))
                }
            else
                holder.lockDateText.apply {
                    visibility = View.GONE
                    text = null
                    setTextColor(this@TransactionHeaderAdapter.context.getColor(R.color.gray))
                }
        }
    }

    /**
     * Receives the tapped header and its bind-time position.
     */
    interface TransactionClickListener {
        fun onTransactionClicked(header: ShareOfShelfTransactionHeader, position: Int)
    }
}

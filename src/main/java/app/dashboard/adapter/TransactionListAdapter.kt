/*
 * Binds SurveyHeaderListItem entries, diffed by the item's DIFF_CALLBACK. Each bind sets the
 * formatted created date, shows cutoffDate in the reference field and picks a status icon. It also
 * attaches a TransactionClickListenerImpl that reports the item and its bound position.
 */
package app.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.formatDateDefault
import app.util.parseDateWithZone
import com.peldato.pplus2.migrated.R
import app.cache.model2.SurveyHeaderListItem

/**
 * Shows survey headers in TransactionListViewHolder rows. Count, status view and lock date are always
 * hidden here.
 */
class TransactionListAdapter(private val listener: TransactionClickListener, private val context: Context) : ListAdapter<SurveyHeaderListItem, RecyclerView.ViewHolder>(SurveyHeaderListItem.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TransactionListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as TransactionListViewHolder
        val data = getItem(position)
        val listener = listener
        val context = context

        if (data == null) return

        // createdDate is read as yyyy-MM-dd HH:mm:ss and shown with a month name and a 12-hour
        // clock; a null date, or a null parse result, leaves the text null.
        holder.date.text = data.createdDate?.parseDateWithZone("yyyy-MM-dd HH:mm:ss")?.formatDateDefault("MMM dd, yyyy hh:mm aa")
        // cutoffDate is shown exactly as stored, with no date reformatting.
        holder.refNo.text = data.cutoffDate
        holder.count.visibility = View.GONE
        holder.statusView.visibility = View.GONE

        holder.lockDate.visibility = View.GONE

        // Status 4 and any unmatched status both get the transparent icon; every branch sets an
        // icon, so a recycled row never keeps its previous one.
        when (data.status) {
            1, 5 -> holder.statusIcon.setImageResource(R.drawable.ic_draft_status)
            2, 6 -> holder.statusIcon.setImageResource(R.drawable.ic_lock_primary)
            15 -> holder.statusIcon.setImageResource(R.drawable.ic_lock_red)
            3 -> holder.statusIcon.setImageResource(R.drawable.ic_transaction_posted)
            4 -> holder.statusIcon.setImageResource(R.drawable.ic_transparent)
            7 -> holder.statusIcon.setImageResource(R.drawable.ic_approved)
            8 -> holder.statusIcon.setImageResource(R.drawable.ic_disapproved)
            else -> holder.statusIcon.setImageResource(R.drawable.ic_transparent)
        }

        // A new listener is attached on every bind, so a tap reports this bind's item and not a
        // recycled row's earlier one.
        holder.itemView.setOnClickListener(TransactionClickListenerImpl(holder, listener, data, position))
    }

    interface TransactionClickListener {
        fun onTransactionClick(item: SurveyHeaderListItem, position: Int)
    }
}

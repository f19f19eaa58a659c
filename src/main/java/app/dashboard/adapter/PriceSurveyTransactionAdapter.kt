/*
 * Shows PriceSurveyListItem entries as ItemStatusViewHolder rows, diffed by the item's
 * DIFF_CALLBACK. Each bind formats the modified date and maps the numeric status to an icon. It
 * attaches a PriceSurveyClickListener that hands the item to onItemClick, and fills a lock line
 * whose text and color depend on isSelected and ownerName.
 */
package app.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.formatDateDefault
import app.util.parseDateWithZone
import com.peldato.pplus2.migrated.R

class PriceSurveyTransactionAdapter(
    private val context: Context,
    private val onItemClick: (app.cache.model2.PriceSurveyListItem) -> Unit
) : ListAdapter<app.cache.model2.PriceSurveyListItem, RecyclerView.ViewHolder>(app.cache.model2.PriceSurveyListItem.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemStatusViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_price_survey_transaction, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ItemStatusViewHolder
        val data = getItem(position)
        val context = context
        val onItemClick = onItemClick

        if (data == null) return

        // A null modifiedDate leaves the date text null; otherwise the stored yyyy-MM-dd HH:mm:ss
        // value is shown with a month name and a 12-hour clock.
        val modifiedDate = data.modifiedDate?.let {
            it
                .parseDateWithZone("yyyy-MM-dd HH:mm:ss")
                .formatDateDefault("MMM dd, yyyy hh:mm aa")
        }
        holder.date.text = modifiedDate
        holder.label.text = data.cycleName

        // Statuses 1 and 5 share the draft icon, and 2 and 6 share the primary lock; any other
        // unlisted status, such as 4, gets the transparent icon so a recycled row shows none.
        @DrawableRes val icon = when (data.status) {
            1, 5 -> R.drawable.ic_draft_status
            2, 6 -> R.drawable.ic_lock_primary
            15 -> R.drawable.ic_lock_red
            3 -> R.drawable.ic_transaction_posted
            7 -> R.drawable.ic_approved
            8 -> R.drawable.ic_disapproved
            else -> R.drawable.ic_transparent
        }
        holder.statusIcon.setImageResource(icon)

        holder.itemView.setOnClickListener(PriceSurveyClickListener(holder, onItemClick, data))

        // Made visible first because the else branch below may have hidden this recycled view on
        // an earlier bind.
        holder.lockDate.visibility = View.VISIBLE
        // isSelected wins over ownerName: a selected item shows the locked text, in red only when
        // status is 3. Otherwise a non-null ownerName is formatted into the lock label, and with
        // neither the line is hidden and cleared.
        val lockText: String = when {
            data.isSelected -> {
                holder.lockDate.setTextColor(context.getColor(if(data.status == 3) R.color.red_button_color else R.color.gray))
                context.getString(R.string.transaction_locked)
            }
            data.ownerName != null -> {
                holder.lockDate.setTextColor(context.getColor(R.color.gray))
                context.getString(R.string.transaction_lock_label).format(data.ownerName)
            }
            else -> {
                holder.lockDate.visibility = View.GONE
                ""
            }
        }
        holder.lockDate.text = lockText
    }
}

package app.dashboard.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.R

/**
 * A row of item_transaction_list as TransactionListAdapter fills it: date, cut-off (reference),
 * count, status strip and icon, lock date.
 */
class TransactionListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val date: TextView = itemView.findViewById(R.id.tvDate)
    val refNo: TextView = itemView.findViewById(R.id.tvRefNo)
    val count: TextView = itemView.findViewById(R.id.tvCount)
    val statusView: View = itemView.findViewById(R.id.vStatus)
    val statusIcon: ImageView = itemView.findViewById(R.id.ivStatus)
    val lockDate: TextView = itemView.findViewById(R.id.tv_lock_date)
}

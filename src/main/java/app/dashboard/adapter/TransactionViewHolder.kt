/*
 * Looks up the transaction row's text, icon and status views once when the holder is created, so
 * TransactionHeaderAdapter can set them on each bind without searching again.
 */
package app.dashboard.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.R

class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val refNoText: TextView = itemView.findViewById(R.id.tvRefNo)
    val countText: TextView = itemView.findViewById(R.id.tvCount)
    val dateText: TextView = itemView.findViewById(R.id.tvDate) // Transaction Date Text
    val statusIcon: ImageView = itemView.findViewById(R.id.ivStatus) // Status Icon
    val statusView: View = itemView.findViewById(R.id.vStatus)
    val lockDateText: TextView = itemView.findViewById(R.id.tv_lock_date)
}

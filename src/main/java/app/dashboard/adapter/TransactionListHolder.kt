/*
 * Looks up a transaction row's reference number, count, date, status icon, status view and lock
 * date once, at construction. Each field is non-null, so a layout missing any of these ids fails
 * when the holder is created.
 */
package app.dashboard.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.R

class TransactionListHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val refNo: TextView = itemView.findViewById(R.id.tvRefNo)
    val count: TextView = itemView.findViewById(R.id.tvCount)
    val date: TextView = itemView.findViewById(R.id.tvDate)
    val statusIcon: ImageView = itemView.findViewById(R.id.ivStatus)
    val statusView: View = itemView.findViewById(R.id.vStatus)
    val lockDate: TextView = itemView.findViewById<TextView>(R.id.tv_lock_date)
}

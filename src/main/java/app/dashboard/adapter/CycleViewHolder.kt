/*
 * Caches the views of a cycle row (cycle label, date, status icon, lock date, and a summary block
 * with percentage and total count) by looking each one up once when the holder is created, so
 * binding code can set them directly.
 */
package app.dashboard.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.R

class CycleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cycleText: TextView = itemView.findViewById(R.id.tvCycle)
    val dateText: TextView = itemView.findViewById(R.id.tvDate)
    val statusIcon: ImageView = itemView.findViewById(R.id.ivStatus)
    val lockDateText: TextView = itemView.findViewById(R.id.tv_lock_date)
    val summaryLayout: LinearLayout = itemView.findViewById(R.id.llOsaSummary)
    val percentageText: TextView = itemView.findViewById(R.id.tvPercentage)
    val totalCountText: TextView = itemView.findViewById(R.id.tvTotalCount)
}

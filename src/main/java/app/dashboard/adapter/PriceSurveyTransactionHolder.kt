/*
 * Looks up a cycle label, a date, a status icon and a lock date once, when the holder is created.
 * All fields are non-null, so a layout missing any of these ids makes construction fail.
 */
package app.dashboard.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.R

class PriceSurveyTransactionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val  label: TextView = itemView.findViewById(R.id.tvCycle)
        val date: TextView = itemView.findViewById(R.id.tvDate)
        val statusIcon: ImageView = itemView.findViewById(R.id.ivStatus)
        val lockDate: TextView = itemView.findViewById(R.id.tv_lock_date)
}

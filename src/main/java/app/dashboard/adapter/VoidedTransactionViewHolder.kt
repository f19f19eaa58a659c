/*
 * Finds the cycle description and message views once per row. Both must exist in the layout, or
 * creating the holder fails.
 */
package app.dashboard.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.R

class VoidedTransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cycleDescription: TextView = itemView.findViewById(R.id.tvCycleDescription)
    val message: TextView = itemView.findViewById(R.id.tvMessage)
}

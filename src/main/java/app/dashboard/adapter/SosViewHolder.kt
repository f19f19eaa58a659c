/*
 * Looks up the row's item label and the LinearLayout that SosAdapter fills with quantity views,
 * once per holder.
 */
package app.dashboard.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.R

class SosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val labelText: TextView = itemView.findViewById(R.id.tvItemLabel)
    val facingsLayout: LinearLayout = itemView.findViewById(R.id.llFacing)
}

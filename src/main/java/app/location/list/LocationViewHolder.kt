/*
 * Holds the title, subtitle and icon views of a basic list row, looked up once when the holder is
 * created so binding need not search again.
 */
package app.location.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.R

class LocationViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.tvListItemTitle)
    val subtitleView: TextView = itemView.findViewById(R.id.tvListItemSubtitle)
    val iconView: ImageView = itemView.findViewById(R.id.ivListItemImage)
}

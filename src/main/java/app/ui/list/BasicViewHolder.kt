/*
 * Binds a BasicListItem to a row of title, subtitle and indicator image, and attaches a click
 * listener carrying the item's id. Adapter-level flags decide whether the indicator and the title
 * style may vary per item.
 */
package app.ui.list

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.model.BasicListItem
import com.peldato.pplus2.migrated.R

class BasicViewHolder(view: View): RecyclerView.ViewHolder(view) {

    var title: TextView = view.findViewById(R.id.tvListItemTitle)
    var subtitle: TextView = view.findViewById(R.id.tvListItemSubtitle)
    var image: ImageView = view.findViewById(R.id.ivListItemImage)

    fun onBind(item: BasicListItem?, showFlag: Boolean, boldEnabled: Boolean, callback: (id: Long) -> Unit) {
        if (item == null) return

        title.text = item.title()
        subtitle.text = item.subtitle()
        // The image is visible only when showFlag is on and the item has an indicator; INVISIBLE
        // keeps its space so titles line up across rows.
        if (showFlag) {
            if (item.hasIndicator()) {
                image.visibility = View.VISIBLE
            } else {
                image.visibility = View.INVISIBLE
            }
        } else {
            image.visibility = View.INVISIBLE
        }
        // The style is reset to NORMAL on the else branch so a recycled row does not keep the
        // previous item's typeface.
        if (boldEnabled && item.isBold()) {
            title.setTypeface(null, Typeface.ITALIC)
        } else {
            title.setTypeface(null, Typeface.NORMAL)
        }
        itemView.setOnClickListener(BasicItemClickListener(callback, item))
    }
}

/*
 * Builds the child rows of an expandable list of PromoModel items, using the group handling of
 * ExpandableGroupAdapter. Each row shows the promo name and an update marker. A tap sends the item
 * to callback through PromoItemClickListener, and every child is selectable.
 */
package app.photo.reference.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.promo.model.PromoModel
import com.peldato.pplus2.migrated.R

class PromoChildAdapter(
    context: Context,
    val callback: (PromoModel) -> Unit
) : ExpandableGroupAdapter<PromoModel>(context) {

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        // A new row is inflated on each call without using convertView, so every state below comes
        // only from the current item.
        val v = LayoutInflater.from(this.context).inflate(R.layout.item_promo, parent, false)

        // Each required view must be present in the inflated layout
        val ivUpdate = v.findViewById<ImageView>(R.id.ivUpdate)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.ivUpdate))
        val tvPromo = v.findViewById<TextView>(R.id.tvPromo)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.tvPromo))
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        val root = v as RelativeLayout

        val item = getChild(groupPosition, childPosition)

        tvPromo.text = item.name

        // The marker is visible exactly when isUpdated is true.
        if (!item.isUpdated) {

            ivUpdate.visibility = View.GONE

        } else {

            ivUpdate.visibility = View.VISIBLE

        }

        root.setOnClickListener(PromoItemClickListener(this, item))

        return root

    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

}

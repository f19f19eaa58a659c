/*
 * Builds the child rows of an expandable list of PopModel items, using the group handling of
 * ExpandableGroupAdapter. Each row shows the material name, an optional type label and an update
 * marker. A tap hands the item to callback through PopItemClickListener, and every child is
 * reported as selectable.
 */
package app.photo.reference.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.promo.model.PopModel
import com.peldato.pplus2.migrated.R

class PopChildAdapter(
    context: Context,
    val callback: (PopModel) -> Unit
) : ExpandableGroupAdapter<PopModel>(context) {

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        // A fresh row is inflated on every call rather than reusing convertView, and each view
        // state below is set from the item alone.
        val v = LayoutInflater.from(this.context).inflate(R.layout.item_pop, parent, false)

        // Each required view must be present in the inflated layout
        val ivUpdate = v.findViewById<ImageView>(R.id.ivUpdate)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.ivUpdate))
        val tvMaterial = v.findViewById<TextView>(R.id.tvMaterial)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.tvMaterial))
        val tvType = v.findViewById<TextView>(R.id.tvType)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.tvType))
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        val root = v as RelativeLayout

        val item = getChild(groupPosition, childPosition)

        tvMaterial.text = item.materialName

        val type = item.type

        // The label appears only for a type above zero. A null, zero or negative type hides it
        // entirely.
        if (type != null && type > 0) {

            tvType.visibility = View.VISIBLE
            // A positive type other than 1 or 2, for example 5, leaves the label visible with null
            // text, so it shows as empty.
            tvType.text = when (type) {
                1 -> "Delivery"
                2 -> "Pullout"
                else -> null
            }

        } else {

            tvType.visibility = View.GONE

        }

        if (!item.isUpdated) {

            ivUpdate.visibility = View.GONE

        } else {

            ivUpdate.visibility = View.VISIBLE

        }

        // The listener keeps this adapter and the row's item, and a tap calls this adapter's
        // callback with that item.
        root.setOnClickListener(PopItemClickListener(this, item))

        return root

    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

}

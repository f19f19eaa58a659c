/*
 * Shows PromoStatus entries by their statusName in an ArrayAdapter-backed list or spinner. getView
 * reuses convertView when one is given, otherwise it inflates the same layout passed to
 * ArrayAdapter. Only getView is overridden here.
 */
package app.photo.reference.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.peldato.data.cache.room.model.PromoStatus
import com.peldato.pplus2.migrated.R

class PromoStatusAdapter (

    context: Context,
    list: List<PromoStatus>

) : ArrayAdapter<PromoStatus>(context, R.layout.list_item_promo_status_layout, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A recycled row is reused as is, so its text and tag are always overwritten below.
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.list_item_promo_status_layout, parent, false)

        val item = getItem(position)
        val tvStatusName = view.findViewById<TextView>(R.id.tvStatusName)

        // A null item leaves the text empty.
        tvStatusName.text = item?.statusName
        // Storing the item as the tag lets a listener read the PromoStatus back from the clicked
        // view.
        view.tag = item

        return view

    }

}

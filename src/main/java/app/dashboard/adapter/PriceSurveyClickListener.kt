/*
 * Passes a price survey row's bound item to onItemClick, ignoring clicks while the holder has no
 * adapter position.
 */
package app.dashboard.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PriceSurveyClickListener(
    private val holder: ItemStatusViewHolder,
    private val onItemClick: (app.cache.model2.PriceSurveyListItem) -> Unit,
    private val item: app.cache.model2.PriceSurveyListItem
): View.OnClickListener {

    override fun onClick(view: View) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        onItemClick.invoke( item )
    }
}

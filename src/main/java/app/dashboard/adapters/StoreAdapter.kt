/*
 * Builds each child row of an expandable itinerary list. It shows the store name, hides the icon,
 * and passes a tapped Itinerary to onItemClick through StoreClickListener.
 */
package app.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.model.Itinerary
import app.di.ExpandableGroupAdapter
import app.ui.binding.ItemStoreVisitBinding

class StoreAdapter(
    context: Context,
    val onItemClick: (Itinerary) -> Unit
) : ExpandableGroupAdapter<Itinerary>(context) {
    
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Every call inflates a new binding, and convertView is never read.
        val binding = ItemStoreVisitBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = groups[groupPosition].items[childPosition]
        binding.tvStore.text = item.storeName
        // The icon is hidden on every row built here.
        binding.ivIcon.visibility = View.GONE
        // The listener and the returned view are both rootLayout, so a tap anywhere on the row
        // triggers it.
        binding.rootLayout.setOnClickListener(StoreClickListener(this, item))
        return binding.rootLayout
    }
    
}

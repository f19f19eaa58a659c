/*
 * Builds each child row of an expandable inventory list. It inflates the unsent-inventory binding,
 * shows the item's brand name, and sends taps to onItemClick through InventoryItemClickListener.
 */
package app.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.model.InventoryItem
import app.di.ExpandableGroupAdapter
import app.ui.binding.ItemUnsentInventoryBinding

class InventoryItemAdapter(
    context: Context,
    val onItemClick: (InventoryItem) -> Unit
) : ExpandableGroupAdapter<InventoryItem>(context) {
    
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Every call inflates a new binding, and convertView is never read.
        val binding = ItemUnsentInventoryBinding.inflate(LayoutInflater.from(context), parent, false)
        // An index outside groups, or outside that group's items, throws
        // IndexOutOfBoundsException.
        val item = groups[groupPosition].items[childPosition]
        binding.tvText.text = item.brandName
        binding.root.setOnClickListener(InventoryItemClickListener(this, item))
        return binding.root
    }
    
}

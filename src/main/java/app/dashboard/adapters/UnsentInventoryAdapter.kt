/*
 * Builds each child row of an expandable list of AttendanceItem entries. It uses the
 * unsent-inventory binding to show the item's name, and sends taps to onItemClick through
 * InventoryClickListener.
 */
package app.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dashboard.model.AttendanceItem
import app.di.ExpandableGroupAdapter
import app.ui.binding.ItemUnsentInventoryBinding

class UnsentInventoryAdapter(
    context: Context,
    val onItemClick: (AttendanceItem) -> Unit
) : ExpandableGroupAdapter<AttendanceItem>(context) {
    
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Every call inflates a new binding, and convertView is never read.
        val binding = ItemUnsentInventoryBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = groups[groupPosition].items[childPosition]
        binding.tvText.text = item.name
        // InventoryClickListener is typed to this adapter, so it calls this adapter's onItemClick
        // with the bound item.
        binding.root.setOnClickListener(InventoryClickListener(this, item))
        return binding.root
    }
    
}

/*
 * Holds the row binding so that binds reach the child views without lookups; the binding root
 * becomes the item view.
 */
package app.dashboard.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDashboardInventoryComplianceBinding

class ComplianceViewHolder(val binding: ItemDashboardInventoryComplianceBinding) : RecyclerView.ViewHolder(
    binding.root
)

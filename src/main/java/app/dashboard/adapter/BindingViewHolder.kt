/*
 * Wraps a view binding and hands its root view to RecyclerView as the row.
 */
package app.dashboard.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLayoutFreshnessDetailBinding

class BindingViewHolder(val binding: ItemLayoutFreshnessDetailBinding) : RecyclerView.ViewHolder(binding.root)

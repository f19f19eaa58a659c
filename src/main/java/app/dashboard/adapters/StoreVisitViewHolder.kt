/*
 * Uses binding.rootLayout as the item view, where StoreVisitAdapter attaches its listener.
 */
package app.dashboard.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemStoreVisitBinding

class StoreVisitViewHolder(val binding: ItemStoreVisitBinding) :
    RecyclerView.ViewHolder(binding.rootLayout)

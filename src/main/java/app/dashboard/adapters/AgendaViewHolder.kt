/*
 * Keeps the store-visit child binding so AgendaAdapter can reach row views directly.
 */
package app.dashboard.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemStoreVisitChildBinding

class AgendaViewHolder(val binding: ItemStoreVisitChildBinding) :
    RecyclerView.ViewHolder(binding.root)

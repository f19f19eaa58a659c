/*
 * Holder that keeps the inflated status-row binding so binding code reaches its views directly.
 */
package app.inventory.factory

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDateStatusBinding

class StatusViewHolder(val binding: ItemDateStatusBinding) : RecyclerView.ViewHolder(binding.root)

/*
 * Holds the binding of one grid cell, so binding code reaches its views without looking them up
 * again.
 */
package app.photo.reference.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemImagePromoGridBinding

class ImageGridViewHolder(
    val binding: ItemImagePromoGridBinding
) : RecyclerView.ViewHolder(binding.root)

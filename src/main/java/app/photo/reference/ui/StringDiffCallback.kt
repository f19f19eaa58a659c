/*
 * Treats two strings as the same item exactly when they are equal. DiffUtil therefore sees a
 * changed string as one removal plus one insertion, never as an item updated in place.
 */
package app.photo.reference.ui

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem

}

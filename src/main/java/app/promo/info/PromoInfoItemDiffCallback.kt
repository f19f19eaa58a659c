/*
 * Items match by id alone. Their contents match only when every constructor field is equal, so a
 * change to any flag causes a rebind.
 */
package app.promo.info

import androidx.recyclerview.widget.DiffUtil

class PromoInfoItemDiffCallback : DiffUtil.ItemCallback<PromoInfoItem>() {
    override fun areContentsTheSame(oldItem: PromoInfoItem, newItem: PromoInfoItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: PromoInfoItem, newItem: PromoInfoItem): Boolean {
        return oldItem.id == newItem.id
    }
}

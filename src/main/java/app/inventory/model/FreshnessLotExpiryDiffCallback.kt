/*
 * Tells DiffUtil how to compare lot expiry entries: data class equality for contents, and title,
 * subtitle, isNew and the uom count for identity.
 */
package app.inventory.model

import androidx.recyclerview.widget.DiffUtil

class FreshnessLotExpiryDiffCallback: DiffUtil.ItemCallback<FreshnessLotExpiryModel>() {

    override fun areContentsTheSame(oldItem: FreshnessLotExpiryModel, newItem: FreshnessLotExpiryModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: FreshnessLotExpiryModel, newItem: FreshnessLotExpiryModel): Boolean {
        // Only the size of the uom list is compared, so edited quantities keep the same item and
        // show up through areContentsTheSame.
        return oldItem.title == newItem.title
                && oldItem.subTitle == newItem.subTitle
                && oldItem.isNew == newItem.isNew
                && oldItem.uoms.size == newItem.uoms.size
    }
}

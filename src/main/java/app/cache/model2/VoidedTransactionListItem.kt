/*
 * Voided-transaction message row holding a cycle description, message and status, with a DiffUtil
 * callback whose identity and content checks both compare all three fields.
 */
package app.cache.model2

import androidx.recyclerview.widget.DiffUtil

data class VoidedTransactionListItem(
    var cycleDescription: String?,
    var message: String?,
    var status: Int
) {

    /**
     * No-argument form giving empty description and message strings and a status of 0.
     */
    constructor() : this("", "", 0)

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<VoidedTransactionListItem> =
            object : DiffUtil.ItemCallback<VoidedTransactionListItem>() {
                override fun areItemsTheSame(
                    oldItem: VoidedTransactionListItem,
                    newItem: VoidedTransactionListItem
                ): Boolean {
                    return oldItem.cycleDescription == newItem.cycleDescription &&
                            oldItem.message == newItem.message && oldItem.status == newItem.status
                }

                override fun areContentsTheSame(
                    oldItem: VoidedTransactionListItem,
                    newItem: VoidedTransactionListItem
                ): Boolean {
                    // Data-class equality already compares these three properties, so this returns
                    // exactly what areItemsTheSame returns for the same pair.
                    return oldItem == newItem &&
                            oldItem.cycleDescription == newItem.cycleDescription &&
                            oldItem.message == newItem.message && oldItem.status == newItem.status
                }

            }
    }
}

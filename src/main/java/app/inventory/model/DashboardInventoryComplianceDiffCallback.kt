/*
 * Tells a RecyclerView DiffUtil how to match and compare compliance dashboard rows. Items are
 * matched on storeId, storeName, transactionId, transactionDate and status, and contents are
 * compared by data class equality over the same fields.
 */
package app.inventory.model

import androidx.recyclerview.widget.DiffUtil

class DashboardInventoryComplianceDiffCallback: DiffUtil.ItemCallback<DashboardInventoryComplianceModel>() {

    override fun areContentsTheSame(oldItem: DashboardInventoryComplianceModel, newItem: DashboardInventoryComplianceModel): Boolean {
        return oldItem == newItem
    }

    /**
     * Returns true only when every field matches.
     */
    override fun areItemsTheSame(oldItem: DashboardInventoryComplianceModel, newItem: DashboardInventoryComplianceModel): Boolean {
        // These are all of the model's fields, so a row whose status changes is treated as a
        // different item rather than a changed one.
        return oldItem.storeId == newItem.storeId
                && oldItem.storeName == newItem.storeName
                && oldItem.transactionId == newItem.transactionId
                && oldItem.transactionDate == newItem.transactionDate
                && oldItem.status == newItem.status
    }
}

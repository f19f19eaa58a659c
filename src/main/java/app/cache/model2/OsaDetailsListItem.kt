/*
 * Holds one OSA detail row for an item, including its status, optional reason and out-of-stock day
 * count, plus the DiffUtil callback used to diff lists of these rows. Identity and content checks
 * compare the same eight fields.
 */
package app.cache.model2

import androidx.recyclerview.widget.DiffUtil

data class OsaDetailsListItem(
    var id: Long,
    var itemId: Long,
    var itemName: String,
    var osaStatus: Long,
    var withReason: Int,
    var reasonId: Long,
    var reasonDescription: String?,
    var headerStatus: Int,
    var daysOOS: Long?
) {

    /**
     * No-argument form that yields zero ids and statuses, an empty name and reason description,
     * and a null daysOOS.
     */
    constructor() : this(0L,0L,"",0L,0, 0L,"",0, null)

    companion object{
        val DIFF_CALLBACK: DiffUtil.ItemCallback<OsaDetailsListItem> =
            object : DiffUtil.ItemCallback<OsaDetailsListItem>() {
                // Every field except daysOOS must match for two rows to count as the same item;
                // because both callbacks share this test, a pair found to be the same item always
                // reports equal contents as well.
                override fun areItemsTheSame(
                    oldItem: OsaDetailsListItem,
                    newItem: OsaDetailsListItem
                ): Boolean {
                    return oldItem.id == newItem.id &&
                            oldItem.itemId == newItem.itemId &&
                            oldItem.itemName == newItem.itemName &&
                            oldItem.osaStatus == newItem.osaStatus &&
                            oldItem.headerStatus == newItem.headerStatus &&
                            oldItem.withReason == newItem.withReason &&
                            oldItem.reasonDescription == newItem.reasonDescription &&
                            oldItem.reasonId == newItem.reasonId
                }

                override fun areContentsTheSame(
                    oldItem: OsaDetailsListItem,
                    newItem: OsaDetailsListItem
                ): Boolean {
                    return oldItem.id == newItem.id &&
                            oldItem.itemId == newItem.itemId &&
                            oldItem.itemName == newItem.itemName &&
                            oldItem.osaStatus == newItem.osaStatus &&
                            oldItem.headerStatus == newItem.headerStatus &&
                            oldItem.withReason == newItem.withReason &&
                            oldItem.reasonDescription == newItem.reasonDescription &&
                            oldItem.reasonId == newItem.reasonId
                }

            }
    }
}

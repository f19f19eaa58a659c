/*
 * Holds one header row, with a count and a total, and the DiffUtil callback an adapter uses to
 * match old and new rows. ownerName and isSelected sit outside the constructor, so data-class
 * equality ignores them and the callback compares them by hand.
 */
package app.cache.model2

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Ignore

data class OsaHeaderListItem(
        var id : Long,
        var cycleId: Long,
        var status: Int,
        var cycleName: String,
        var modifiedBy: String?,
        var modifiedDate: String?,
        var isModified: Int,
        var count: Int,
        var total : Int
    ) {
    @Ignore
    var ownerName: String? = null

    @Ignore
    var isSelected : Boolean = false

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<OsaHeaderListItem> = object : DiffUtil.ItemCallback<OsaHeaderListItem>(){
            // Because == covers every constructor property, a row counts as the same item only
            // when all of them match and ownerName and isSelected match too. Toggling isSelected
            // alone therefore makes DiffUtil see a different item.
            override fun areItemsTheSame(oldItem: OsaHeaderListItem, newItem: OsaHeaderListItem): Boolean {
                return (oldItem == newItem
                        && oldItem.cycleId == newItem.cycleId
                        && oldItem.modifiedDate == newItem.modifiedDate
                        && oldItem.modifiedBy == newItem.modifiedBy
                        && oldItem.status == newItem.status
                        && oldItem.cycleName == newItem.cycleName
                        && oldItem.ownerName == newItem.ownerName
                        && oldItem.isSelected == newItem.isSelected)
            }

            // Skips isModified, ownerName and isSelected, so a change to only those leaves the
            // contents equal.
            override fun areContentsTheSame(oldItem: OsaHeaderListItem, newItem: OsaHeaderListItem): Boolean {
                return (oldItem.id == newItem.id
                        && oldItem.cycleId == newItem.cycleId
                        && oldItem.modifiedDate == newItem.modifiedDate
                        && oldItem.modifiedBy == newItem.modifiedBy
                        && oldItem.status == newItem.status
                        && oldItem.cycleName == newItem.cycleName
                        && oldItem.count == newItem.count
                        && oldItem.total == newItem.total)
            }
        }
    }

    /**
     * Defaults every field to zero or an empty string.
     */
    constructor() : this(
        id = 0,
        cycleId = 0,
        status = 0,
        cycleName = "",
        modifiedBy = "",
        modifiedDate = "",
        isModified =  0,
        count = 0,
        total = 0

    )
}

/*
 * Holds one list row for a cycle, plus two properties Room skips, and the DiffUtil callback an
 * adapter uses to compare rows. It matches OsaHeaderListItem without count and total.
 */
package app.cache.model2

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Ignore

data class PriceSurveyListItem(
        var id : Long,
        var cycleId: Long,
        var status: Int,
        var cycleName: String,
        var modifiedBy: String?,
        var modifiedDate: String?,
        var isModified: Int
    ) {

    @Ignore
    var ownerName: String? = null

    @Ignore
    var isSelected : Boolean = false

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PriceSurveyListItem> = object : DiffUtil.ItemCallback<PriceSurveyListItem>(){
            // == compares all seven constructor properties, and ownerName and isSelected are not
            // among them, so they are checked here. A change to either makes DiffUtil treat the
            // row as a different item.
            override fun areItemsTheSame(oldItem: PriceSurveyListItem, newItem: PriceSurveyListItem): Boolean {
                return (oldItem == newItem
                        && oldItem.cycleId == newItem.cycleId
                        && oldItem.modifiedDate == newItem.modifiedDate
                        && oldItem.modifiedBy == newItem.modifiedBy
                        && oldItem.status == newItem.status
                        && oldItem.cycleName == newItem.cycleName
                        && oldItem.ownerName == newItem.ownerName
                        && oldItem.isSelected == newItem.isSelected)
            }

            // Compares six fields, leaving out isModified, ownerName and isSelected.
            override fun areContentsTheSame(oldItem: PriceSurveyListItem, newItem: PriceSurveyListItem): Boolean {
                return (oldItem.id == newItem.id
                        && oldItem.cycleId == newItem.cycleId
                        && oldItem.modifiedDate == newItem.modifiedDate
                        && oldItem.modifiedBy == newItem.modifiedBy
                        && oldItem.status == newItem.status
                        && oldItem.cycleName == newItem.cycleName)
            }
        }
    }

    /**
     * Gives every field zero or an empty string, including the nullable modifiedBy and
     * modifiedDate.
     */
    constructor() : this(
        id = 0,
        cycleId = 0,
        status = 0,
        cycleName = "",
        modifiedBy = "",
        modifiedDate = "",
        isModified = 0
    )
}

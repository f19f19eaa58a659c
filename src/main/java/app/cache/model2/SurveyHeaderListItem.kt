/*
 * Holds one survey header row with a cutoff date and a status, and the DiffUtil callback an
 * adapter uses to compare rows. It has no properties outside the constructor, so data-class
 * equality covers every field.
 */
package app.cache.model2

import androidx.recyclerview.widget.DiffUtil

data class SurveyHeaderListItem(
        var id : Long,
        var cutoffDate: String,
        var status: Int,
        var createdDate: String?,
        var modifiedBy: String?,
        var modifiedDate: String?,
        var isModified: Int
    ) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<SurveyHeaderListItem> = object : DiffUtil.ItemCallback<SurveyHeaderListItem>(){
            // The extra checks repeat what == already compares, so this returns true exactly when
            // the two rows are equal as data.
            override fun areItemsTheSame(oldItem: SurveyHeaderListItem, newItem: SurveyHeaderListItem): Boolean {
                return (oldItem == newItem
                        && oldItem.cutoffDate == newItem.cutoffDate
                        && oldItem.status == newItem.status
                        && oldItem.createdDate == newItem.createdDate
                        && oldItem.modifiedBy == newItem.modifiedBy
                        && oldItem.modifiedDate == newItem.modifiedDate
                        && oldItem.isModified == newItem.isModified
                        )
            }

            // Checks the same seven fields as data-class equality, so both callbacks always give
            // the same answer for a pair.
            override fun areContentsTheSame(oldItem: SurveyHeaderListItem, newItem: SurveyHeaderListItem): Boolean {
                return (oldItem.id == newItem.id
                        && oldItem.cutoffDate == newItem.cutoffDate
                        && oldItem.status == newItem.status
                        && oldItem.createdDate == newItem.createdDate
                        && oldItem.modifiedBy == newItem.modifiedBy
                        && oldItem.modifiedDate == newItem.modifiedDate
                        && oldItem.isModified == newItem.isModified
                        )
            }
        }
    }

    /**
     * Fills every field with zero or an empty string.
     */
    constructor() : this(
        id = 0,
        cutoffDate = "",
        status = 0,
        createdDate = "",
        modifiedBy = "",
        modifiedDate = "",
        isModified = 0
    )
}

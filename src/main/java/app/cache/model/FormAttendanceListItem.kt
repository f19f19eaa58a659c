/*
 * Holds one form row of an attendance list and supplies the DiffUtil callback a list adapter can
 * use to match and compare these rows.
 */
package app.cache.model

import androidx.recyclerview.widget.DiffUtil

/**
 * Flags are Ints, which DomainMapper reads as true only when 1. The JvmName annotations give
 * getters and setters such as getIsFinalized instead of Kotlin's isFinalized and setFinalized.
 */
data class FormAttendanceListItem(
    var formId: Long = 0,
    var formName: String = "",
    var formCode: String = "",
    var formRequired: Int = 0,
    var transactionId: Long? = 0,
    var transactionCode: String? = null,
    @get:JvmName("getIsRequiredAnswered") @set:JvmName("setIsRequiredAnswered")
    var isRequiredAnswered: Int = 0,
    @get:JvmName("getIsFinalized") @set:JvmName("setIsFinalized")
    var isFinalized: Int = 0,
    var transactionStatus: Int = 0,
    var frequencyId: Long = 0,
    var formSequence: Int = 0,
    @get:JvmName("getIsLocationRequired") @set:JvmName("setIsLocationRequired")
    var isLocationRequired: Int = 0,
    var locationSaveTag: Int = 1
) {
    /** The form's id, as the attendance form cache names it. */
    val id: Long
        get() = formId

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<FormAttendanceListItem> =
            object : DiffUtil.ItemCallback<FormAttendanceListItem>() {
                // Data-class equality compares every constructor field, so any field change marks
                // the row as changed.
                override fun areContentsTheSame(
                    oldItem: FormAttendanceListItem,
                    newItem: FormAttendanceListItem
                ) = oldItem == newItem

                override fun areItemsTheSame(
                    oldItem: FormAttendanceListItem,
                    newItem: FormAttendanceListItem
                ): Boolean {
                    // Rows match by formId alone, so a renamed form keeps its place in the list.
                    return oldItem.formId == newItem.formId
                }
            }
    }
}

package app.cache.model

import androidx.recyclerview.widget.DiffUtil

/** A schedule request row of a filtered list. */
data class FilterRow(
    var id: Long = 0,
    var isChangeSchedule: Int = 0,
    var title: String? = null,
    var subtitle: String? = null,
    var createdDate: String? = null,
    var status: Int = 0
) {
    companion object {
        /** Rows are the same request when their kind and id match. */
        fun diffCallback() = object : DiffUtil.ItemCallback<FilterRow>() {
            override fun areItemsTheSame(oldItem: FilterRow, newItem: FilterRow) =
                oldItem.isChangeSchedule == newItem.isChangeSchedule && oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: FilterRow, newItem: FilterRow) = oldItem == newItem
        }
    }
}

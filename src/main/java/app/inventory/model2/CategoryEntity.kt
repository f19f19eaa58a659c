package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class CategoryEntity(
    var id: Long,
    var code: String?,
    var long_name: String?,
    var short_name: String?,
    var description: String?,
    var sequence: Int,
    var first_column_header: String?,
    var carryover: Int,
    var status: Int,
    var created_date: String?,
    var created_by: String?,
    var modified_date: String?,
    var modified_by: String?,
    var version: Long
) {
    /** The survey's name as its list shows it (the short name, as the DAO's getNameById reads it). */
    val name: String? get() = short_name

    /** Whether a new transaction takes the previous answers (the survey repository's name for carryover). */
    val type: Int get() = carryover

    /** The state the survey screen copies onto a survey when it is opened. */
    var state: Int? = null

    companion object {
        @JvmStatic
        fun diffCallback() = object : androidx.recyclerview.widget.DiffUtil.ItemCallback<CategoryEntity>() {
            override fun areItemsTheSame(oldItem: CategoryEntity, newItem: CategoryEntity) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CategoryEntity, newItem: CategoryEntity) =
                oldItem.short_name == newItem.short_name && oldItem.description == newItem.description &&
                    oldItem.version == newItem.version
        }
    }
}

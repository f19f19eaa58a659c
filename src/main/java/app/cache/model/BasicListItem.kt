package app.cache.model

import androidx.recyclerview.widget.DiffUtil

/** A store in a pick list. */
data class BasicListItem(
    var id: Long = 0,
    var name: String? = null,
    var location: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var planned: Boolean = false,
    var reliever: Boolean = false
) {
    /** The row's first line: the store's name. */
    fun title(): String? = name

    /** The row's second line: the store's address. */
    fun subtitle(): String? = location

    /** The row's store id, as the store picker reads it. */
    val storeId: Long get() = id

    // The paged store picker's names: the two lines, the mark of a planned store and the bold
    // title of a reliever's store.
    fun getTitle(): String? = name

    fun getSubtitle(): String? = location

    fun hasIndicator(): Boolean = planned

    fun isBold(): Boolean = reliever

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BasicListItem>() {
            override fun areItemsTheSame(oldItem: BasicListItem, newItem: BasicListItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: BasicListItem, newItem: BasicListItem) = oldItem == newItem
        }
    }
}

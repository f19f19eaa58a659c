package app.cache.model

/** A store in a pick list. */
data class BasicListItem(
    var id: Long = 0,
    var name: String? = null,
    var location: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var planned: Boolean = false,
    var reliever: Boolean = false
)

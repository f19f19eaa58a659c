package app.cache.model

/** A planned store visit with the store name. */
data class Itinerary(
    var id: Long = 0,
    var hostId: Long = 0,
    var storeId: Long = 0,
    var storeName: String? = null,
    var agenda: String? = null,
    var startDate: String? = null,
    var remarks: String? = null,
    var cancelRemarks: String? = null,
    var status: Int = 0,
    var createdDate: String? = null,
    var modifiedDate: String? = null,
    var newEntry: Int = 0
)

package app.attendance.model

/** A store of app_store. */
data class Store(
    var id: Long = 0,
    var storeCode: String? = null,
    var location: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var name: String = "",
    var channelId: Long? = null,
    var storeChannelId: Long? = null,
    @get:JvmName("getIsReliever") @set:JvmName("setIsReliever")
    var isReliever: Int = 0,
    var startDate: String? = null,
    var endDate: String? = null,
    var deviationStartDate: String? = null,
    var deviationEndDate: String? = null,
    var status: Int = 0,
    var storeStatus: Int = 0,
    var version: Long = 0,
    var createdDate: String = "",
    var plantillaCount: Int = 0,
    var plantillaStatus: Int = 0,
    var regionId: Long = 0,
    @get:JvmName("getIsExemptedGeo") @set:JvmName("setIsExemptedGeo")
    var isExemptedGeo: Long = 0,
    var distributorId: Long? = null
) {
    /** The time in / time out screen's names: the reliever flag it records with a time-in, and a
     * store exempted from the geofence. */
    val storeTypeId: Int get() = isReliever

    fun isServerTime(): Boolean = isExemptedGeo == 1L

    /** The attendance validator's names: the geofence exemption, the address, and the reliever
     * flag and store status that make a deviation store. */
    fun isExempt(): Boolean = isExemptedGeo == 1L

    val address: String? get() = location

    val priority: Int get() = isReliever

    val kind: Int get() = storeStatus
}

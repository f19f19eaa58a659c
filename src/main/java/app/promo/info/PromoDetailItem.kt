/*
 * Holds one mutable promo record: bundles, dateExecuted, reasonId and remarks may be null, and the
 * rest default to 0 or an empty list.
 */
package app.promo.info

data class PromoDetailItem(
    var id: Long = 0,
    var headerId: Long = 0,
    var promoId: Long = 0,
    var bundles: Int? = null,
    var status: Int = 0,
    var dateExecuted: String? = null,
    var reasonId: Long? = null,
    var remarks: String? = null,
    var hasUpdate: Int = 0,
    var photos: MutableList<String> = mutableListOf()
)

/*
 * Holds one mutable record keyed by header, promo and material ids, with optional type, quantity,
 * date and photo strings.
 */
package app.promo.info

/**
 * The four ids default to 0, not null, so an unset id reads the same as a stored 0.
 */
data class PopDetailItem(
    var id: Long = 0,
    var headerId : Long = 0,
    var promoId : Long = 0,
    var materialId: Long = 0,
    var type : Int? = null,
    var referenceNo : String? = null,
    var quantity : Int? = null,
    var date : String? = null,
    var remarks : String? = null,
    var receivedBy : String? = null,
    var reasonId : Long? = null,
    var photos : MutableList<String> = mutableListOf(),
    var hasUpdate: Int = 0
)

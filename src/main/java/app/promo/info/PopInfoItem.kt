/*
 * Carries text and integer flags for one material entry; every field has a non-null default of an
 * empty string, zero or false.
 */
package app.promo.info

data class PopInfoItem(
    var promo : String = "",
    var material : String = "",
    var type : Int = 0,
    var hasDeliveryReceiptNo : Int = 0,
    var hasPulloutReferenceNo : Int = 0,
    var hasPullout : Int = 0,
    var hasPhoto : Int = 0,
    var photoSource : Int = 0,
    var isEditable : Boolean = false,
    var allocation : String = ""
)

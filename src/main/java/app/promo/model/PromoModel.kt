/*
 * Immutable record linking a named promo to a header, with an update flag.
 */
package app.promo.model

data class PromoModel(
    val id:Long,
    val promoId:Long,
    val name:String,
    val headerId:Long,
    val isUpdated:Boolean
)

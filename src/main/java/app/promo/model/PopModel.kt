/*
 * Immutable record linking a promo and a material to a header, with optional allocation.
 */
package app.promo.model

data class PopModel(
    val id: Long,
    val headerId: Long,
    val promoId: Long,
    val promoName: String,
    val materialId: Long,
    val materialName: String?,
    val type: Int?,
    val isUpdated: Boolean,
    val allocation: Int?
)

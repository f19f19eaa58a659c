/*
 * Holds one promo material transaction row; material name, type, status and allocation may be
 * null.
 */
package app.cache.model

data class PromoMaterialTransactionModel(
    val id: Long,
    val headerId: Long,
    val promoId: Long,
    val promoName: String,
    val materialId: Long,
    val materialName: String?,
    val type: Int?,
    val status: Int?,
    val allocation: Int?
)

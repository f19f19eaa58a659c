package app.promo.repository

import app.promo.info.PromoInfoItem

/**
 * Supplies promo forms and item labels for the given ids.
 * PromoFormSourceImpl implements this interface; both calls are scoped to a store id.
 */
interface PromoFormSource {
    fun getPromoForms(storeId: Long): List<PromoInfoItem>
    fun getItemLabels(storeId: Long, promoId: Long): List<String>
}

package app.promo.repository

import app.promo.info.PromoInfoItem

/**
 * Supplies promo forms and item labels for the given ids.
 */
interface PromoFormSource {
    fun getPromoForms(id: Long): List<PromoInfoItem>
    fun getItemLabels(id: Long, itemTypeId: Long): List<String>
}

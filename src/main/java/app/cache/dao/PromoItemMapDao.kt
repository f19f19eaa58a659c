/*
 * Stores promo-to-item map rows, and counts or lists a promo's item ids by master type.
 */
package app.cache.dao

import com.peldato.data.cache.room.model.PromoItemMap

interface PromoItemMapDao {
    fun insertAll(items: List<PromoItemMap>)

    fun countByPromoId(promoNo: Long): Int

    fun getItemIdsByPromo(
        promoNo: Long,
        masterType: Int,
    ): List<Long>
}

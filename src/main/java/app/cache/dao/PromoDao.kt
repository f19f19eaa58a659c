/*
 * Declares lookups over cached promos: fields by id, promos or their ids for a store on a date,
 * ReasonEntity entry lists and a PromoSummary. No method has a body, so the implementation decides
 * every query.
 */
package app.cache.dao

import app.attendance.model.ReasonEntity
import app.domain.model.PromoSummary
import com.peldato.data.cache.room.model.Promo

interface PromoDao {
    fun insertAll(items: List<Promo>)

    fun findById(id: Long): Promo?

    fun getPromoCode(id: Long): String?

    fun deleteById(id: Long)

    fun listEntries(): List<ReasonEntity>

    fun getDescription(id: Long): String?

    fun getImageUrl(id: Long): String?

    fun listAllEntries(): List<ReasonEntity>

    fun findByStoreAndDate(storeNo: Long, date: String): List<Promo>

    fun findIdsByStoreAndDate(storeNo: Long, date: String): List<Long>

    fun findActiveByStoreAndDate(storeNo: Long, date: String): List<Promo>

    fun getSummary(id: Long): PromoSummary
}

/*
 * Saves promo location rows in bulk and reads one by id, or all.
 */
package app.cache.dao

import com.peldato.data.cache.room.model.PromoLocation

interface PromoLocationDao {
    fun insertAll(items: List<PromoLocation>)

    fun getById(id: Long): PromoLocation?

    fun getAll(): List<PromoLocation>
}

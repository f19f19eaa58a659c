/*
 * Reads cached promo types, all at once or by id, and bulk-inserts them.
 */
package app.cache.dao

import com.peldato.data.cache.room.model.PromoType

interface PromoTypeDao {

    fun getAll(): List<PromoType>

    fun findById(id: Long): PromoType?

    fun insertAll(items: List<PromoType>)
}

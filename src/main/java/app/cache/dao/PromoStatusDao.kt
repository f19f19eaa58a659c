/*
 * Saves promo status rows and reads one by id, the active ones, or all.
 */
package app.cache.dao

import com.peldato.data.cache.room.model.PromoStatus

interface PromoStatusDao {
    fun insertAll(items: List<PromoStatus>)

    fun getById(id: Long): PromoStatus?

    fun getActive(): List<PromoStatus>

    fun getAll(): List<PromoStatus>
}

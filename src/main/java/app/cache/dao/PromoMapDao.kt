/*
 * Bulk insert of promo map rows; it declares no reads.
 */
package app.cache.dao

import com.peldato.data.cache.room.model.PromoMap

interface PromoMapDao {
    fun insertAll(items: List<PromoMap>)
}

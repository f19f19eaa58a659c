/*
 * Bulk insert of promo material map rows, with no reads declared.
 */
package app.cache.dao

import com.peldato.data.cache.room.model.PromoMaterialMap

interface PromoMaterialMapDao {
    fun insertAll(items: List<PromoMaterialMap>)
}

/*
 * Stores area rows and maps area names to ids.
 */
package app.cache.dao

import com.peldato.data.cache.room.model.StoreArea

interface StoreAreaDao {
    fun insertAll(items: List<StoreArea>)

    fun getAllNames(): List<String?>?

    fun getIdByName(name: String?): Long?
}

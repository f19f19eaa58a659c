package app.cache.dao

import com.peldato.data.cache.room.model.Material

interface MaterialDao {

    /**
     * findById and findNameById return null when no row has the id.
     */
    fun findById(id: Long): Material?

    fun findNameById(id: Long): String?

    fun insertAll(items: List<Material>)
}

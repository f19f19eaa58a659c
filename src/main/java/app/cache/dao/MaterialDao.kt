package app.cache.dao

import com.peldato.data.cache.room.model.Material

interface MaterialDao {

    /**
     * findById may return null, while findNameById is declared with a non-null String.
     */
    fun findById(id: Long): Material?

    fun findNameById(id: Long): String

    fun insertAll(items: List<Material>)
}

package app.cache.dao

import com.peldato.data.cache.room.model.FrequencyEntity

interface FrequencyDao {
    fun getAll(): List<FrequencyEntity>

    fun insertAll(items: List<FrequencyEntity>)

    /**
     * Returns null when no frequency row has this id.
     */
    fun getById(id: Long): FrequencyEntity?

    /** The activity details screen's name for the same query. */
    fun getFrequency(id: Long): FrequencyEntity? = getById(id)

    /** The active frequencies, as the frequency repository names the query. */
    fun selectAll(): List<FrequencyEntity> = getAll()
}

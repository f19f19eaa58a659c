package app.cache.dao

import com.peldato.data.cache.room.model.StoreGpsTagging

interface GpsTaggingDao {
    fun countAll(): Long

    fun insertAll(items: List<StoreGpsTagging>)

    fun insert(item: StoreGpsTagging)

    /**
     * Returns a non-null Long, unlike the nullable single-row lookups in other DAOs.
     */
    fun getLatestId(storeCode: Long): Long

    fun getByWeek(week: Int): List<StoreGpsTagging>

    /** The local id of a row by its server id (the attachment upload's lookup), 0 when absent. */
    fun getGpsTaggingId(hostId: Long): Long
}

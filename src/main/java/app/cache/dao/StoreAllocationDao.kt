/*
 * Looks up an allocation as a nullable Int by activity, location and item, and bulk-inserts
 * allocations.
 */
package app.cache.dao

import com.peldato.data.cache.room.model.StoreAllocation

interface StoreAllocationDao {

    fun findAllocation(activityId: Long, locationId: Long, itemId: Long): Int?

    fun insertAll(items: List<StoreAllocation>)
}

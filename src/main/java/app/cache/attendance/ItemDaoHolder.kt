/*
 * Holds the database's monthlyScheduleDao as itemQueries and exposes the given StoreVisitMapper as
 * adapter.
 */
package app.cache.attendance

import app.cache.mapper.StoreVisitMapper
import com.peldato.data.cache.PplusDb

class ItemDaoHolder(
    database: PplusDb,
    val adapter: StoreVisitMapper
) {
    val itemQueries = database.monthlyScheduleDao()
}

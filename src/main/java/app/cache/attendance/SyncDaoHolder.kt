/*
 * Exposes the database's userSessionDao as syncQueries, fetched once at construction.
 */
package app.cache.attendance

import com.peldato.data.cache.PplusDb

class SyncDaoHolder(
    db: PplusDb
) {
    val syncQueries = db.userSessionDao()
}

/*
 * Exposes the database's userMatrixDao as logQueries, fetched once at construction.
 */
package app.cache.attendance

import com.peldato.data.cache.PplusDb

class ActivityRow(
    db: PplusDb
) {
    val logQueries = db.userMatrixDao()
}

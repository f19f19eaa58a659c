/*
 * Exposes the database's frequencyDao as resultQueries and keeps the ResultMapper private.
 */
package app.cache.attendance

import app.cache.mapper.ResultMapper
import com.peldato.data.cache.PplusDb

class ResultDaoHolder(
    db: PplusDb,
    private val adapter: ResultMapper
) {
    val resultQueries = db.frequencyDao()
}

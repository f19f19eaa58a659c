/*
 * Lists every frequency row from the holder's resultQueries, mapping each one to a Frequency by
 * position.
 */
package app.cache.repository

import app.cache.attendance.ResultDaoHolder
import app.model.Frequency

class FrequencyRepository(
    private val frequencyCache: ResultDaoHolder,
)
{
    suspend fun listFrequencies()  = frequencyCache
        .resultQueries
        .selectAll()
        .map {  with(it) { Frequency(id, code, name, status, version, createdDate, modifiedDate) } }

}

/*
 * Queries and writes cached recipients, read either as DbMessage rows or as RecipientEntity rows.
 * Observers get Flow streams, some inserts and entity lookups are suspend functions, and the rest
 * are blocking calls. The three open functions at the end only forward to abstract ones under
 * other names, so changing them leaves the queries unchanged.
 */
package app.cache.dao

import app.attendance.model.DbMessage
import com.peldato.data.cache.room.model.RecipientEntity
import kotlinx.coroutines.flow.Flow

abstract class RecipientDao {

    abstract fun observeByQuery(query: String): Flow<List<DbMessage>>

    abstract fun findRecipientId(recipientId: Long): Long?

    abstract suspend fun countByName(name: String): Int

    /**
     * Returns a Long, unlike the batch insert below, which returns nothing.
     */
    abstract suspend fun insertRecipient(recipient: DbMessage): Long

    abstract suspend fun insertRecipients(recipients: List<DbMessage>)

    abstract fun updateRecipients(recipients: List<DbMessage>)

    abstract fun insertEntities(entities: List<RecipientEntity>)

    abstract fun getAllRecipients(): List<DbMessage>

    abstract fun getRecipientsByLimit(limit: Int): List<DbMessage>

    abstract fun observeAllRecipients(): Flow<List<DbMessage>>

    abstract fun countRecipients(): Int

    /**
     * Backs observeRecipients, so that stream carries a count, not recipient rows.
     */
    abstract fun observeCount(): Flow<Int>

    abstract fun findById(recipientId: Long): DbMessage?

    abstract suspend fun findEntity(recipientId: Long): RecipientEntity?

    abstract suspend fun getAllEntities(): List<RecipientEntity>

    abstract fun getRecipients(): List<DbMessage>

    abstract fun deleteAll()

    // The names MainActivity and MessageRepository call these queries by.
    open fun observeRecipients(): Flow<Int> = observeCount()

    open suspend fun loadRecipientEntity(recipientId: Long): RecipientEntity? = findEntity(recipientId)

    open suspend fun loadAllRecipientEntities(): List<RecipientEntity> = getAllEntities()
}

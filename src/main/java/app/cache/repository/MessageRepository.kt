/*
 * Serves recipients and sender names from the PplusDb database. Recipient rows become Recipient
 * models through RecipientMapper, and sender lookups compare ids with the stored current user.
 * observeThreads wraps the recipient stream in MessageThreadFlow, which calls back into this
 * repository's recipientDao.
 */
package app.cache.repository

import app.attendance.contract.AttendanceStatus
import app.attendance.contract.PageController
import app.cache.mapper.RecipientMapper
import app.model.MessageThread
import app.model.Recipient
import com.peldato.data.cache.PplusDb
import kotlinx.coroutines.flow.Flow

class MessageRepository(
    private val database: PplusDb,
    private val timeProvider: PageController,
    private val recipientMapper: RecipientMapper
) : AttendanceStatus {
    /**
     * Public because MessageThreadFlow looks up names through it.
     */
    val recipientDao = database.recipientDao()
    private val userSessionDao = database.userSessionDao()

    override suspend fun getRecipient(id: Long): Recipient? {
        return recipientDao.loadRecipientEntity(id)?.let {
            recipientMapper.mapRecipient(it)
        }
    }

    override suspend fun getRecipients(): List<Recipient> {
        return recipientDao.loadAllRecipientEntities().map {
            recipientMapper.mapRecipient(it)
        }
    }

    suspend fun getSender(senderId: Long): String? {
        val currentUser = database.userSessionDao().getCurrentUser() ?: return null
        if (senderId == currentUser.id)
            return null

        // Returns an empty string, not null, when the sender row or its name is missing.
        return database.recipientDao().loadRecipientEntity(senderId)?.name ?: ""
    }

    /** The current user's message threads, newest message first. */
    fun observeThreads(): Flow<List<MessageThread>> =
        MessageThreadFlow(recipientDao.observeAllRecipients(), this, userSessionDao.getCurrentUser()?.id ?: 0)
}

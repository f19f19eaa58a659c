/*
 * Turns each list from an upstream message stream into a list of MessageThread entries, one entry
 * per message. collect wraps the downstream collector in ThreadCollector, so nothing is read until
 * someone collects. Each upstream emission then yields exactly one downstream emission. The other
 * party's name is looked up per message through the repository's recipientDao.
 */
package app.cache.repository

import app.attendance.model.DbMessage
import app.model.Message
import app.model.MessageThread
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Decorator for [Flow]s of [List]s of [DbMessage] that maps database messages into
 * [MessageThread]s.
 */
class MessageThreadFlow(
    private val upstream: Flow<List<DbMessage>>,
    private val repository: MessageRepository,
    private val currentUserId: Long

) : Flow<List<MessageThread>> {

    override suspend fun collect(downstream: FlowCollector<List<MessageThread>>) {
        upstream.collect(ThreadCollector(downstream, repository, currentUserId))
    }

    private class ThreadCollector(
        private val downstream: FlowCollector<List<MessageThread>>,
        private val repository: MessageRepository,
        private val currentUserId: Long

    ) : FlowCollector<List<DbMessage>> {

        override suspend fun emit(value: List<DbMessage>) {
            downstream.emit(
                value.map {
                    Message(
                        it.id,
                        it.remoteId,
                        it.to,
                        it.from,
                        it.threadId,
                        it.message ?: "",
                        it.status,
                        it.read,
                        it.modifiedDate,
                        it.createdDate
                    )
                }.map {
                    /*
                     The other user is the sender when *not* an outgoing message from the
                     current user.
                    */
                    val otherUserIdName = when {
                        // Checked first, so a message from id 0 is always System, even when
                        // currentUserId is also 0 because no user was found.
                        it.from == 0L -> "System"
                        // For an outgoing message the other party is the recipient; a missing row
                        // gives null, which is shown as Unknown User.
                        it.from == currentUserId -> repository.recipientDao.loadRecipientEntity(it.to)?.name
                        it.to == currentUserId -> repository.recipientDao.loadRecipientEntity(it.from)?.name
                        else -> null
                    }

                    // The unread count spans the whole emitted list: if thread 5 has three
                    // messages, two with read 0, each of its three entries shows 2.
                    MessageThread(
                        id = it.threadId,
                        otherUserIdName ?: "Unknown User",
                        message = it.message,
                        timestamp = it.createdDate,
                        totalUnreadMessages = value.count { m -> m.threadId == it.threadId && m.read == 0 }
                    )
                }
            )
        }
    }
}

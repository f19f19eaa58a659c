/*
 * Uploads locally cached messages and reconciles the local table with the ids the server returns.
 * createRequest maps each DbMessage to an ApiMessage and builds the POST call. onPosted receives
 * the returned id array, gives each item the id at its position, clears its new flag and moves
 * status 1 to 2. It then writes the rows back and bumps the message sync counter by one.
 */
package app.cache.upload

import android.content.Context
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiMessage
import app.attendance.model.DbMessage

class MessagePostTask(
    context: Context,
    db: PplusDb,
    authToken: String,
    sponsoredAccess: Int,
    items: List<DbMessage>
) : CachedItemLoader<LongArray, DbMessage>(context, db, authToken, sponsoredAccess, items) {
    override fun createRequest(
        syncPOSTApi: SyncApi,
        authToken: String,
        sponsoredAccess: Int,
        items: List<DbMessage>
    ): retrofit2.Call<LongArray> {
        // A null message text is sent as an empty string; the other fields are copied across in
        // the constructor's positional order.
        val posts: List<ApiMessage> = items.map { message ->
            ApiMessage(
                message.id,
                message.remoteId,
                message.to,
                message.from,
                message.threadId,
                message.message ?: "",
                message.read,
                message.status,
                message.modifiedDate,
                message.createdDate
            )
        }

        return syncPOSTApi.postMessages(authToken, sponsoredAccess, posts)
    }

    /**
     * A null result leaves the database untouched.
     */
    override fun onPosted(result: LongArray?) {
        val idList = result
        if (idList != null) {
            val messages = ArrayList<DbMessage>()
            for ((i, message) in items.withIndex()) {
                // Ids are paired with items by position, so the array needs at least one entry per
                // item, or this indexing throws.
                message.remoteId = idList[i]
                val oldMessage = db.recipientDao().findById(message.remoteId)
                when {
                    // An existing row with newEntry == 1 is saved in place of the posted one; if
                    // neither status check matches, nothing is saved for that item.
                    oldMessage != null && oldMessage.newEntry == 1 -> if (oldMessage.status == 2) {
                        oldMessage.newEntry = 0
                        messages.add(oldMessage)
                    } else if (message.status == 1) {
                        oldMessage.newEntry = 0
                        oldMessage.status = 2
                        messages.add(oldMessage)
                    }
                    else -> {
                        // Example: a posted item with status 1 and no matching new row is saved
                        // with newEntry 0 and status 2; any other status is saved unchanged.
                        message.newEntry = 0
                        if (message.status == 1) {
                            message.status = 2
                        }
                        messages.add(message)
                    }
                }
            }

            db.recipientDao().updateRecipients(messages)
            // Read-then-write increment: a stored count of 4 becomes 5, once per successful post
            // no matter how many messages it carried.
            val c = db.scheduleSyncBase().getSyncCount("txn_message")
            db.scheduleSyncBase().setSyncCount("txn_message", c + 1)
            timber.log.Timber.d("Posted %s messages", items.size)
            db.recipientDao().deleteAll()
        }
    }
}

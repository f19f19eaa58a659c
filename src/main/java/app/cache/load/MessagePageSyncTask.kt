package app.cache.load

import android.content.Context
import app.attendance.model.DbMessage
import app.sync.base.PagedSyncTask
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiMessage
import com.peldato.pplus2.sync.dto.base.GetResponse
import retrofit2.Call as d

internal class MessagePageSyncTask(
    context: Context,
    database: PplusDb,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    page: Int,
    tableName: String,
    progressListener: ProgressListener,
    private val limit: Int
) : PagedSyncTask<GetResponse<ApiMessage>>(
    context, database, authToken, version, sponsoredAccess, page, tableName, progressListener
) {

    override fun createCall(
        page: Int,
        lastId: Int,
        maxPage: Int,
        count: Int,
        dataVersion: Long,
        lastDetailId: Int
    ): d<GetResponse<ApiMessage>> {
        return ApiClientFactory
            .create(context)
            .pageService()
            .getMessages(authToken, version, sponsoredAccess, limit, page)
    }

    override fun storeResponse(response: GetResponse<ApiMessage>?) {
        val apiMessages = response?.data ?: return

        // Every mapped message starts with new_entry 0: it is the server's, not waiting to be sent.
        val dbMessages = apiMessages.map { apiMessage ->
            DbMessage(
                remoteId = apiMessage.hostId,
                threadId = apiMessage.threadId,
                to = apiMessage.toId,
                message = apiMessage.message,
                createdDate = apiMessage.createdDate,
                read = apiMessage.isRead,
                status = apiMessage.status,
                modifiedDate = apiMessage.readDate,
                from = apiMessage.fromId,
                id = 0,
                newEntry = 0
            )
        }

        val recipientDao = database.recipientDao()
        // The local id falls back to 0 (a new row) when no stored message has the server id.
        dbMessages.forEach { it.id = recipientDao.findRecipientId(it.remoteId) ?: 0 }

        // A stored status of 2 is kept instead of the server's status
        dbMessages.forEach { message ->
            recipientDao.findById(message.remoteId)?.let {
                // Any other stored status leaves the server's status in place.
                if (it.status == 2) {
                    message.status = 2
                }
            }
        }
        // The update uses the local id and status set above, so it must follow both passes.
        recipientDao.updateRecipients(dbMessages)
        recipientDao.deleteAll()
    }
}

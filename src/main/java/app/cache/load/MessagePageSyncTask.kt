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

        // Every mapped message starts with modifiedAt 0, whatever the server sent.
        val dbMessages = apiMessages.map { apiMessage ->
            DbMessage(
                messageId = apiMessage.messageId,
                threadId = apiMessage.threadId,
                subject = apiMessage.subject,
                body = apiMessage.body,
                createdAt = apiMessage.createdAt,
                readFlag = apiMessage.readFlag,
                status = apiMessage.status,
                updatedAt = apiMessage.updatedAt,
                senderName = apiMessage.senderName,
                priority = apiMessage.priority,
                modifiedAt = 0
            )
        }

        val recipientDao = database.recipientDao()
        // recipientId falls back to 0 when no recipient matches the messageId.
        dbMessages.forEach { it.recipientId = recipientDao.findRecipientId(it.messageId) ?: 0 }

        // A stored status of 2 is kept instead of the server's status
        dbMessages.forEach { message ->
            recipientDao.getRecipientById(message.messageId)?.let {
                // Any other stored status leaves the server's status in place.
                if (it.status == 2) {
                    message.status = 2
                }
            }
        }
        // The update uses the recipientId and status set above, so it must follow both passes.
        recipientDao.updateRecipients(dbMessages)
        recipientDao.deleteAllRecipients()
    }
}

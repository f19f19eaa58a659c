/*
 * Downloads one page of form transactions and their approvals, and writes both into the local
 * database. createCall builds the Retrofit request from the task's token, version,
 * sponsoredAccess, this class's limit and the page number. storeResponse takes the parsed body and
 * remaps each entry's attendance-in id through attendanceDao. It then rewrites the entry's
 * timestamps, saves the batch, and finally applies approvals to stored entries matched by form
 * date.
 */
package app.cache.load

import android.content.Context
import app.attendance.model.FormTransaction
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import app.sync.base.PagedSyncTask
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.ApiFormTransactionGetResponse
import app.util.formatDateDefault
import app.util.toDate

class FormTransactionSync(
    context: Context,
    db: PplusDb,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    page: Int,
    tableName: String,
    progressListener: ProgressListener,
    private val limit: Int
) : PagedSyncTask<ApiFormTransactionGetResponse<FormTransaction>>(
    context, db, authToken, version, sponsoredAccess, page, tableName, progressListener
) {

    /**
     * Of the paging arguments only page reaches the request; lastId, maxPage, count, dataVersion
     * and lastDetailId are ignored.
     */
    override fun createCall(
        page: Int,
        lastId: Int,
        maxPage: Int,
        count: Int,
        dataVersion: Long,
        lastDetailId: Int
    ): retrofit2.Call<ApiFormTransactionGetResponse<FormTransaction>> {
        // A new client is built on every call rather than kept in a field.
        val apiService = ApiClientFactory.create(context).apiService()
        return apiService.fetchFormTransactions(
            authToken,
            version,
            sponsoredAccess,
            limit,
            page
        )
    }

    override fun storeResponse(response: ApiFormTransactionGetResponse<FormTransaction>?) {
        val attendanceDao = database.attendanceDao()
        val dao = database.formDao()
        if (response?.data != null) {
            val newList = response.data
            val apiList = mutableListOf<FormTransaction>()
            if (newList != null) {
                for (data in newList) {
                    var inId = data.attendanceInId
                    // Only entries that carry an attendance-in id get the id from
                    // attendanceDao.getInId and newEntry set to 1; others keep a null id and their
                    // existing newEntry.
                    if (inId != null) {
                        inId = attendanceDao.getInId(inId)
                        data.attendanceInId = inId
                        data.newEntry = 1
                    }

                    // Server timestamps are converted to ISO format; values that fail to parse are kept
                    val attendanceDate = data.postedDate
                    // A null postedDate stays null because of the let; a non-null value that
                    // toDate cannot parse is stored unchanged.
                    data.postedDate = attendanceDate?.let {
                        it.toDate("yyyy-MM-dd HH:mm:ss")?.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: it
                    }

                    val createdDate = data.createdDate
                    // Unlike postedDate and modifiedDate, createdDate goes to toDate without a
                    // null guard.
                    data.createdDate = createdDate.toDate("yyyy-MM-dd HH:mm:ss")
                        ?.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: createdDate

                    val modifiedDate = data.modifiedDate
                    data.modifiedDate = modifiedDate?.let {
                        it.toDate("yyyy-MM-dd HH:mm:ss")?.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: it
                    }

                    apiList.add(data)
                }
            }
            // The whole page is saved in one call after the loop, so a page with an empty list
            // still reaches saveFormEntries.
            database.formDao().saveFormEntries(apiList)
        }
        // Approvals run even when data is null, and after the save, so entries from this same page
        // can be matched. The form date is the transaction's code; txn_form_transaction keeps the
        // approver and the date, not the approval's id.
        val approvals = response?.approval
        if (approvals != null) {
            for (data in approvals) {
                // An approval with no formDate is skipped by continue; one whose date matches no
                // stored entry is dropped without error.
                val formTransaction = dao.getFormEntryByDate(data.formDate ?: continue)
                if (formTransaction != null) {
                    formTransaction.approvedBy = data.approverName
                    formTransaction.approvedDate = data.approvalDate
                    formTransaction.modifiedDate = data.modifiedDate
                    dao.updateFormTransaction(formTransaction)
                }
            }
        }
    }
}

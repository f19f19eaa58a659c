/*
 * Fetches one page of form definitions and caches them locally, following the PagedSyncTask flow.
 * createCall builds the request for a page, and storeResponse normalizes each form's updatedDate
 * to the ISO pattern before a single insertAll through the forms DAO.
 */
package app.cache.load

import android.content.Context
import app.sync.base.PagedSyncTask
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import app.util.DateUtils.formatDateDefault
import app.util.DateUtils.parseDate as toDate
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.Forms
import com.peldato.pplus2.sync.dto.base.GetResponse
import retrofit2.Call as d
import java.util.Date

class FormsPageTask(
    context: Context,
    db: PplusDb,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    page: Int,
    tableName: String,
    progressListener: ProgressListener,
    private val mappingVersion: Long,
    private val limit: Int)
    : PagedSyncTask<GetResponse<Forms>>(context, db, authToken, version, sponsoredAccess, page, tableName, progressListener) {

    /**
     * Sends mappingVersion alongside the base task's version, plus limit and the page parameter;
     * the other callback parameters are unused.
     */
    override fun createCall(
            page: Int,
            lastId: Int,
            maxPage: Int,
            count: Int,
            dataVersion: Long,
            lastDetailId: Int
    ): d<GetResponse<Forms>> =
        ApiClientFactory.getInstance(context)
            .service()
            .getForms(
                authToken,
                version,
                mappingVersion,
                sponsoredAccess,
                limit,
                page
            )

    override fun storeResponse(response: GetResponse<Forms>?) {
        val formsData = response?.let {
            val data = response.data
            if (data != null) {
                val formsData: MutableList<Forms> = ArrayList()
                for (form in data) {
                    var updated = form.updatedDate
                    // A null updatedDate stays null, and a value that fails to parse under the
                    // server pattern is kept as received.
                    if (updated != null) {
                        val date: Date? = toDate(updated, "yyyy-MM-dd HH:mm:ss")
                        if (date != null) {
                            updated = formatDateDefault(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        }
                    }
                    form.updatedDate = updated
                    formsData.add(form)
                }
                formsData
            } else {
                null
            }
        }
        // Nothing is inserted when the response or its data is null; the forms are changed in
        // place and those same objects are stored.
        if (formsData != null) {
            database.formsDao().insertAll(formsData)
        }
    }
}

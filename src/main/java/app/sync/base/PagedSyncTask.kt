/*
 * Synchronises one table by requesting numbered pages and handing each successful body to a
 * subclass for storage. fetch first requests the configured page to learn the page count, decides
 * whether to resume there or restart, then walks the remaining pages. Each response's last id,
 * last detail id and count are fed into the next request. A failed page ends the run with an
 * AppFailedSync holding the values needed to retry it.
 */
package app.sync.base

import android.content.Context
import app.attendance.model.AppFailedSync
import app.result.Outcome
import app.sync.inventory.ProgressListener
import app.ui.logError
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.base.GetResponse
import com.peldato.pplus2.sync.error.PagedRequestFailedException
import com.peldato.pplus2.sync.error.RequestFailedException
import com.squareup.moshi.JsonDataException
import okhttp3.Request
import retrofit2.Call
import retrofit2.Response
import java.io.IOException
import timber.log.Timber

/**
 * Generic task that fetches paged data and stores every loaded page.
 */
abstract class PagedSyncTask<T : GetResponse<*>>(val context: Context, val database: PplusDb,
    val authToken: String, val version: Long,
    val sponsoredAccess: Int, private val page: Int = 1, private val tableName: String,
    private val progressListener: ProgressListener,
    private val lastId: Int = 0, private val maxPage: Int = 0,
    private val count: Int = 0, private val dataVersion: Long = 0,
    private val lastDetailId: Int = 0) : PagedFetcher<T> {
    /**
     * Page count from an earlier run; resuming at the configured page requires it to equal the
     * count reported now.
     */
    var previousMaxPage: Int? = null

    override fun fetch(): Outcome {
        val firstResponse = requestPage(page, lastId, maxPage, count, dataVersion, 0)
        // A null response means execute threw an IOException or JsonDataException, which
        // requestPage logged and swallowed.
        if (null == firstResponse) {
            return Outcome.ErrorOutcome(RequestFailedException(), null)
        }
        if (!firstResponse.isSuccessful) {
            // Records the requested page and the cursor values it was sent with, so the same
            // request can be retried.
            val failedSync = AppFailedSync("", version, page, 1, lastId.toLong(), lastDetailId.toLong(), count)
            return Outcome.ErrorOutcome(PagedRequestFailedException(failedSync), null)
        }
        // Max page of the first response determines the last iteration
        val responseMaxPage = extractMaxPage(firstResponse)
        var lastId = extractLastId(firstResponse)
        var lastDetailId = extractLastDetailId(firstResponse)
        var lastCount = extractCount(firstResponse)
        // Resume only above page 2 with an unchanged page count: page 4 with previous and current
        // max 5 resumes at 4, while a mismatch or a null previous count gives 2.
        val startingPage = if (this.previousMaxPage != null && this.previousMaxPage == responseMaxPage && this.page > DEFAULT_START_PAGE) this.page else DEFAULT_START_PAGE
        if (startingPage == DEFAULT_START_PAGE) {
            progressListener.onProgress("Updating $tableName 1/$responseMaxPage", 1, responseMaxPage)
        } else {
            progressListener.onProgress("Updating $tableName $startingPage/$responseMaxPage", startingPage, responseMaxPage)
        }
        // A first response for a page above 1 is not stored: when resuming the loop requests that
        // page again, otherwise the loop restarts at page 1.
        if (page == 1) {
            // For page 1 the loop starts at 2, so this is the only place page 1 is stored in that
            // run.
            storeResponse(firstResponse.body())
        }
        Timber.d("Max pages: $responseMaxPage")
        var iterMaxPage = responseMaxPage
        // Page 1 continues at 2 with the first response's cursors, a restart from any other page
        // begins at 1, and a resume begins at the configured page.
        val loopStart = if (startingPage == DEFAULT_START_PAGE && page != 1) 1 else startingPage
        // A restart at page 1 must not reuse the cursors taken from the first response.
        if (loopStart == 1) {
            lastId = 0
            lastDetailId = 0
            lastCount = 0
        }
        // The bound stays at the first response's page count; later maxPage values only change the
        // progress text and the next request.
        for (i in loopStart..responseMaxPage) {
            progressListener.onProgress("Requesting $tableName $i/$iterMaxPage", i, iterMaxPage)
            val response = requestPage(i, lastId, iterMaxPage, lastCount, dataVersion, lastDetailId)

            // set progress for UI
            progressListener.onProgress("Updating $tableName $i/$iterMaxPage", i, iterMaxPage)
            if (response != null) {
                // Cursors are taken even from an unsuccessful response, so the failure record
                // below reflects what it carried.
                iterMaxPage = extractMaxPage(response)
                lastId = extractLastId(response)
                lastDetailId = extractLastDetailId(response)
                lastCount = extractCount(response)
                if (response.isSuccessful) {
                    storeResponse(response.body())
                    continue
                }
                response.logError()
            }
            val failedSync = AppFailedSync("", version, i, iterMaxPage, lastId.toLong(), lastDetailId.toLong(), lastCount)
            return Outcome.ErrorOutcome(PagedRequestFailedException(failedSync), null)
        }
        // Also returned when the range is empty, such as a single-page result requested as page 1.
        return Outcome.NullErrorOutcome()
    }

    /**
     * Executes the subclass's call synchronously; JSON and IO failures are logged and yield null,
     * while any other exception propagates out of fetch.
     */
    private fun requestPage(page: Int, lastId: Int, descMaxPage: Int,
        lastCount: Int, dataVersion: Long, lastDetailId: Int): Response<T>? {
        val call = createCall(page, lastId, descMaxPage, lastCount,
            dataVersion, lastDetailId)
        val okRequest = call.request()
        val request = okRequest as Request
        Timber.d(request.url.toString())

        var response: Response<T>? = null

        try {
            response = call.execute()
        } catch (e: Exception) {
            if (e is JsonDataException || e is IOException) {
                val url = request.url.toString()
                Timber.e(e, url)
            } else {
                throw e
            }
        }

        return response
    }

    /**
     * A missing body or metadata counts as one page; the other extractors fall back to 0 instead.
     */
    private fun extractMaxPage(response: Response<T>): Int {
        val responseBody = response.body()
        if (responseBody == null) {
            return DEFAULT_MAX_PAGE
        }
        val meta = responseBody.metadata
        return meta?.maxPage ?: DEFAULT_MAX_PAGE
    }

    private fun extractLastId(response: Response<T>): Int {
        val responseBody = response.body()
        val meta = responseBody?.metadata
        return meta?.lastId ?: 0
    }

    private fun extractLastDetailId(response: Response<T>): Int {
        val responseBody = response.body()
        val meta = responseBody?.metadata
        return meta?.lastDetailId ?: 0
    }

    private fun extractCount(response: Response<T>): Int {
        val responseBody = response.body()
        val meta = responseBody?.metadata
        return meta?.count ?: 0
    }

    /**
     * Creates api call for selected iteration.
     *
     * @param page          iteration number
     * @param lastId        last loaded id from previous iteration.
     * @param descMaxPage   max pages
     * @param lastCount     last count.
     * @param dataVersion   data version.
     * @param lastDetailId  last detail Id from previously loaded page.
     * @return Api call to request the page
     */
    protected abstract fun createCall(page: Int, lastId: Int,
        descMaxPage: Int, lastCount: Int, dataVersion: Long, lastDetailId: Int): Call<T>

    /**
     * Method responsible to persist
     *
     * @param body request response body
     */
    protected abstract fun storeResponse(body: T?)

    companion object {
        // First page requested after page 1 is stored, and the page number a configured page must
        // exceed to be resumed.
        private const val DEFAULT_START_PAGE = 2
        private const val DEFAULT_MAX_PAGE = 1
    }
}

package app.sync.base

import android.content.Context
import app.result.Outcome
import app.sync.network.SyncApi
import app.sync.task.locator.ApiClientFactory
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.error.RequestFailedException
import timber.log.Timber
import java.io.IOException

/**
 * Posts one request body (rather than a list of cached rows) and hands the answer to
 * [handleResponse].
 */
abstract class BaseBodySyncTask<R, B>(
    val context: Context,
    val db: PplusDb,
    val authToken: String,
    val sponsoredAccess: Int,
    val body: B
) {
    abstract fun callApi(api: SyncApi, authToken: String, sponsoredAccess: Int, body: B): retrofit2.Call<out R?>

    abstract fun handleResponse(response: R?)

    /**
     * Runs the request on the calling thread; a network error or an unsuccessful answer fails
     * and handles nothing.
     */
    fun execute(): Outcome {
        val response = try {
            callApi(ApiClientFactory.getInstance(context).syncApi(), authToken, sponsoredAccess, body).execute()
        } catch (e: IOException) {
            Timber.e(e, "Request execution failed")
            return Outcome.ErrorOutcome(RequestFailedException(), null)
        }
        if (!response.isSuccessful) {
            return Outcome.ErrorOutcome(RequestFailedException("Request failed: ${response.code()}"), null)
        }
        handleResponse(response.body())
        return Outcome.NullErrorOutcome()
    }
}

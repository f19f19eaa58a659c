package app.sync.base

import android.content.Context
import app.result.Outcome
import app.sync.inventory.ProgressListener
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.error.RequestFailedException
import retrofit2.Call
import timber.log.Timber
import java.io.IOException

/**
 * Downloads a table that the server sends whole, as one list, and hands it to [saveList].
 */
abstract class BaseListLoader<T>(
    val context: Context,
    val database: PplusDb,
    val authToken: String,
    val version: Long,
    val sponsoredAccess: Int,
    val tableName: String,
    val progressListener: ProgressListener
) : PagedFetcher<T> {

    abstract fun fetchList(): Call<T>

    abstract fun saveList(result: T?)

    /**
     * A network error or an unsuccessful answer fails with RequestFailedException and saves
     * nothing.
     */
    override fun fetch(): Outcome {
        progressListener.onProgress("Requesting $tableName", 1, 1)
        val response = try {
            fetchList().execute()
        } catch (e: IOException) {
            Timber.e(e, tableName)
            return Outcome.ErrorOutcome(RequestFailedException(), null)
        }
        if (!response.isSuccessful) {
            return Outcome.ErrorOutcome(RequestFailedException("Request failed: ${response.code()}"), null)
        }
        saveList(response.body())
        progressListener.onProgress("Updating $tableName", 1, 1)
        return Outcome.NullErrorOutcome()
    }
}

package app.cloud

import android.content.Context
import android.os.AsyncTask
import app.ui.isConnectionAvailable

/** The photo download's name for the same check. */
typealias NetworkStatusTask = NetworkCheckTask

/**
 * Checks off the main thread whether the backend answers (isConnectionAvailable) and hands the
 * answer to the callback on the main thread.
 */
@Suppress("DEPRECATION")
class NetworkCheckTask(private val callback: NetworkStatusCallback) : AsyncTask<Context, Void, Boolean>() {

    override fun doInBackground(vararg params: Context): Boolean = isConnectionAvailable(params[0])

    override fun onPostExecute(result: Boolean) {
        callback.onNetworkChecked(result)
    }
}

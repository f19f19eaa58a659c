/*
 * Answers whether the backend can really be reached, and measures connection times.
 * isConnectionAvailable asks isNetworkConnected first and only then sends a short probe to the
 * backend. executeWithCallback runs that blocking probe on an IO thread and hands the answer back
 * on the main thread.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.ui

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

fun isConnectionAvailable(context: Context): Boolean {
    return if (isNetworkConnected(context)) {
        return try {
            // The probe path is appended to the configured backend URL as it is, with no separator
            // added.
            val url = URL(app.sync.network.backendUrl(context) + "con-check")
            val urlc: HttpURLConnection = url.openConnection() as HttpURLConnection
            urlc.setRequestProperty("User-Agent", "Test")
            urlc.setRequestProperty("Connection", "close")
            // The 1.5 s limits for connecting and reading keep the check short. A timeout surfaces
            // as an IOException, which yields false.
            urlc.connectTimeout = 1500
            urlc.readTimeout = 1500

            val NoIntResponseFound = try {
                urlc.connect()
                urlc.responseCode
            } finally {
                urlc.disconnect()
            }
            // Only 200, 201, 202 and 204 count as reachable; any other code gives false.
            return if (NoIntResponseFound == HttpURLConnection.HTTP_OK || NoIntResponseFound == HttpURLConnection.HTTP_CREATED || NoIntResponseFound == HttpURLConnection.HTTP_ACCEPTED || NoIntResponseFound == HttpURLConnection.HTTP_NO_CONTENT) {
                true
            } else {
                false
            }
        } catch (e: IOException) {
            Timber.d(e)
            false
        }
    } else {
        false
    }
}

/**
 * Returns one entry per iteration, in order: the milliseconds connect() took when the answer is
 * 200, 201, 202 or 204, and 0 otherwise, including on an IOException. For example, a 120 ms
 * success, then a 404, then a timeout give [120, 0, 0].
 */
fun pingHost(url: String, iterations: Int): LongArray {
    val pingTimes = LongArray(iterations)

    for (i in 0 until iterations) {
        try {
            val url = URL(url)
            val conn = url.openConnection() as HttpURLConnection
            conn.setRequestProperty("User-Agent", "Android Application:2.1")
            conn.setRequestProperty("Connection", "close")
            conn.connectTimeout = 30000
            // Only the connect step is timed. The response code is read after end has been taken.
            val start = System.currentTimeMillis()
            conn.connect()
            val end = System.currentTimeMillis()
            val responseCode = try {
                conn.responseCode
            } finally {
                conn.disconnect()
            }
            pingTimes[i] = if (responseCode == HttpURLConnection.HTTP_OK ||
                    responseCode == HttpURLConnection.HTTP_CREATED ||
                    responseCode == HttpURLConnection.HTTP_ACCEPTED ||
                    responseCode == HttpURLConnection.HTTP_NO_CONTENT)
                end - start
            else
                0L
        } catch (e: IOException) {
            pingTimes[i] = 0L
        }
    }

    return pingTimes
}

fun getNetworkStateName(context: Context): String {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    return networkInfo?.state?.name ?: ""
}

fun getNetworkTypeName(context: Context): String {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    return networkInfo?.typeName ?: ""
}

/**
 * Checks for a working connection off the main thread, then hands the answer to the callback on
 * the main thread.
 */
fun executeWithCallback(context: Context, callback: (Boolean) -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        // isConnectionAvailable blocks on network I/O, so it runs on the IO dispatcher while the
        // callback stays on the main thread.
        val available = withContext(Dispatchers.IO) { isConnectionAvailable(context) }
        callback(available)
    }
}

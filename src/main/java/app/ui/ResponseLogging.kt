/*
 * Turns a failed Retrofit response into one debug log entry that gives the request URL, method,
 * HTTP code and error body, each on its own labelled line.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.ui

import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber
import java.io.BufferedReader
import java.io.IOException

/**
 * Logs the url, method, code and error body of a response.
 */
fun <T> Response<T>.logError() {
    val errorBuilder = StringBuilder()
    // url
    errorBuilder
        .append("\n")
        .append("        ERROR\n")
        .append("        URL: ")
        .append(this.raw().request.url)
        .append("\n")
    // method
    errorBuilder
        .append("        METHOD: ")
        .append(
            this
                .raw()
                .request
                .method
        )
        .append("\n")
    // code
    errorBuilder
        .append("        CODE: ")
        .append(this.raw().code)
        .append("\n")
    // body (error)
    errorBuilder
        .append("        MESSAGE: ")
    val errorBody: ResponseBody? = this.errorBody()
    var errorBodyString: String? = null
    if (null != errorBody) {
        val builder = StringBuilder()
        // The error body is read one char at a time to its end. If reading fails, the text read so
        // far is still logged. With no error body at all, the message reads null.
        val br = BufferedReader(errorBody.charStream())
        var c = 0
        try {
            while (-1 != br.read().also { c = it }) {
                builder.append(c.toChar())
            }
            br.close()
        } catch (e: IOException) {
            Timber.d(e)
        }
        errorBodyString = builder.toString()
    }

    errorBuilder.append(errorBodyString)
    errorBuilder
        .append("\n")
        .append("    ")

    val errorMessage = errorBuilder.toString()
    // trimIndent drops the blank first and last lines and the shared 8-space indent. An error body
    // line with less indentation makes less indent be removed.
    val trimmedErrorMessage = errorMessage.trimIndent()
    Timber.d(trimmedErrorMessage)
}

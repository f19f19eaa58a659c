/*
 * Builds a diagnostic report for the given tag and writes it to device_info.txt in the app's
 * private files directory. Any earlier copy is overwritten. It returns the file, or null after
 * logging an IOException.
 */
package app.database.listeners

import android.content.Context
import app.cloud.AppUtils
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DeviceInfoFileWriter(private val context: Context, private val reportTag: String) {
    fun write(): File? {
        return try {
            val report = AppUtils.buildDiagnosticReport(context, reportTag)
            val file = File(context.filesDir, "device_info.txt")
            val output = FileOutputStream(file)
            // use closes the stream even when the write throws.
            output.use { it.write(report.toByteArray()) }
            return file
        } catch (error: IOException) {
            Timber.d(error)
            null
        }
    }
}

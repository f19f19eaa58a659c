/*
 * Reads the device log and writes it to logcat.txt in the application's files directory, replacing
 * any earlier file. It returns that file, or null after logging an IOException.
 */
package app.database.listeners

import app.cloud.AppUtils
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class LogcatFileWriter(private val container: ReportContext) {
    fun write(): File? {
        return try {
            val logs = AppUtils.readLogcat()
            val file = File(container.app.filesDir, "logcat.txt")
            FileOutputStream(file).use { output ->
                output.write(logs.toByteArray())
            }
            return file
        } catch (error: IOException) {
            Timber.d(error)
            null
        }
    }
}

package app.cloud

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * File helpers shared by the screens that keep photos.
 */
object FileUtils {

    /** Writes bitmap as a JPEG named name into directory (made when missing) and returns the file. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, directory: File, name: String): File {
        directory.mkdirs()
        val file = File(directory, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }
}

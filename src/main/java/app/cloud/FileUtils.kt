package app.cloud

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * File helpers shared by the screens that keep photos.
 */
object FileUtils {

    /** The authority of the app's FileProvider (manifest), which shares files of filesDir and cacheDir. */
    const val FILE_PROVIDER_AUTHORITY = "com.peldato.pplus2.fileprovider"

    /** A content URI that another app may read for a file of filesDir or cacheDir. */
    @JvmStatic
    fun getUriForFile(context: Context, authority: String, file: File): Uri = FileProvider.getUriForFile(context, authority, file)

    /** Writes bitmap as a JPEG named name into directory (made when missing); false when it can't be written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, directory: File, name: String): Boolean {
        directory.mkdirs()
        return try {
            FileOutputStream(File(directory, name)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: IOException) {
            false
        }
    }

    @JvmStatic
    fun writeBitmap(bitmap: Bitmap, directory: File, name: String): Boolean = saveBitmap(bitmap, directory, name)

    /**
     * A JPEG copy of the image of at most maxSize bytes where the quality allows, written under the
     * same name into the cache's "compressed" folder; the source file stays as it is.
     */
    @JvmStatic
    fun compressImage(context: Context, file: File, maxSize: Int): File {
        val target = File(File(context.cacheDir, "compressed"), file.name)
        target.parentFile?.mkdirs()
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return file.copyTo(target, overwrite = true)
        var quality = 100
        do {
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            quality -= 10
        } while (target.length() > maxSize && quality > 0)
        return target
    }

    @JvmStatic
    fun copyFile(source: File, target: File): File = source.copyTo(target, overwrite = true)

    /** Deletes the file, or the folder with all it holds. */
    @JvmStatic
    fun delete(file: File): Boolean = file.deleteRecursively()
}

package app.cloud

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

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

    /**
     * The path of a picked file: a file URI's own path, else the file path or display name that
     * the content provider gives; null when the provider knows neither.
     */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        return try {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                val name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                when {
                    !cursor.moveToFirst() -> null
                    data >= 0 && !cursor.isNull(data) -> cursor.getString(data)
                    name >= 0 -> cursor.getString(name)
                    else -> null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /** Copies the content behind the URI into the file, replacing it. */
    @JvmStatic
    @Throws(IOException::class)
    fun copyUriToFile(context: Context, uri: Uri, target: File) {
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        input.use { source -> FileOutputStream(target).use { source.copyTo(it) } }
    }

    /** The same for a file that may be missing: nothing to delete gives false. */
    @JvmStatic
    fun deleteRecursive(file: File?): Boolean = file != null && delete(file)

    /**
     * Writes one zip file: each entry of the map is a folder in the zip holding its files, and a
     * listed folder's files with their paths inside it. Files that don't exist are left out.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun zipFiles(zipFile: File, files: Map<String, List<File>>) {
        ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
            for ((folder, list) in files) {
                for (root in list) {
                    root.walkTopDown().filter { it.isFile }.forEach { file ->
                        val name = if (root.isDirectory) file.relativeTo(root).path else file.name
                        zip.putNextEntry(ZipEntry("$folder/$name"))
                        file.inputStream().use { it.copyTo(zip) }
                        zip.closeEntry()
                    }
                }
            }
        }
    }

    /** Deletes what the folder holds and keeps the folder; a null or missing folder is left alone. */
    @JvmStatic
    fun clearDirectory(directory: File?) {
        directory?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Moves the file to target, replacing what stands there. */
    @JvmStatic
    fun moveFile(source: File, target: File): File {
        source.copyTo(target, overwrite = true)
        if (source != target) source.delete()
        return target
    }

    @JvmStatic
    fun deleteFile(file: File): Boolean = file.delete()

    @JvmStatic
    fun deleteFile(context: Context?, file: File): Boolean = deleteFile(file)

    /** The log tag of the file helpers. */
    const val TAG = "FileUtils"

    /** The display name of a picked document (its OpenableColumns.DISPLAY_NAME), or null. */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment

    /** Shares the file with another app, through the app's file provider. */
    @JvmStatic
    fun shareFile(context: Context, file: File) {
        val uri = getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)
        val type = android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType(type)
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(android.content.Intent.createChooser(send, file.name))
    }

    /** Opens the file in the app that shows its kind, through the app's file provider. */
    @JvmStatic
    fun openFile(context: Context, file: File) {
        val uri = getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)
        val type = android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        context.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}

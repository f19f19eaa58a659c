/*
 * Builds an email share intent for an OCR exception: its message becomes the body and its bitmap
 * is saved as a PNG in the cache, then attached through a FileProvider URI. The chooser is
 * launched from the owning activity and the snackbar offering the action is dismissed.
 */
package app.ocr.inventory

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.FileProvider
import app.cloud.FileUtils
import app.inventory.ocr.model.OcrExceptionEventData
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream

class ShareExceptionClickListener(
    private val owner: InventoryAreaOcrActivity,
    private val exceptionData: OcrExceptionEventData,
    private val snackbar: Snackbar
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = owner
        exceptionData.apply {
            val context: Context = activity
            val intent = Intent(Intent.ACTION_SEND).apply {
                val emailAddress = "support@vendor.example"
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
                putExtra(Intent.EXTRA_SUBJECT, "OCR General Exception")
                putExtra(Intent.EXTRA_TEXT, message)
                val bitmapStream = bitmap
                val fileFolder = File(context.cacheDir, "exception_image")
                fileFolder.mkdirs()
                // The name is fixed, so every share overwrites the previous image.
                val bitmapFile = File("$fileFolder/exception_image.png")
                val outputStream = FileOutputStream(bitmapFile.toString())
                // PNG ignores the quality value; the stream is closed so the file is complete
                // before sharing.
                bitmapStream.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.close()
                val bitmapPath = File(fileFolder, "exception_image.png")
                // Points at the same file as bitmapFile; the provider authority must cover the
                // cache folder or getUriForFile throws.
                val bitmapUri = FileProvider.getUriForFile(context, FileUtils.FILE_PROVIDER_AUTHORITY, bitmapPath)

                putExtra(Intent.EXTRA_STREAM, bitmapUri)
            }
            context.startActivity(Intent.createChooser(intent, "Send email"))
            snackbar.dismiss()
        }
    }
}

/*
 * Loads the photo from a URI into two bitmaps: the decoded original, and a mutable working copy
 * that the tools read and replace. Straightening runs on Dispatchers.Default and swaps in the new
 * bitmap on the main thread. Enhancing and reverting are handed to coroutine classes that get the
 * activity and reach its binding and processing state through the companion's static helpers.
 * While a tool runs, setProcessing disables the tool buttons. Retaking reloads both bitmaps from
 * the camera or gallery result. Saving writes the working bitmap to a new JPEG and returns that
 * file's URI.
 */
package com.peldato.pplus2.ocr.inventory.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ocr.inventory.ApplyEnhancementsCoroutine
import app.ocr.inventory.FilterCancelClickListener
import app.ocr.inventory.FilterImageChooserClickListener
import app.ocr.inventory.ResetImageCoroutine
import com.peldato.pplus2.migrated.R
import app.ui.binding.BaseCropImageBinding
import app.vision.geometry.DocumentDetector
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.android.OpenCVLoader

/**
 * Shows the OCR screen's photo ("imageUri") before recognition on activity_filter_image (its binding
 * is BaseCropImageBinding): straighten the page (ai), enhance, revert to the original, retake, exit, and save hands it back as
 * "modifiedImageUri" (request 300 of InventoryAreaOcrActivity). Camera results (100) are read from cacheDir/ocr/images, where
 * CameraActivity writes them; gallery results (200) are a content URI.
 */
class FilterImageActivity : AppCompatActivity() {

    lateinit var binding: BaseCropImageBinding
    /**
     * The bitmap that is shown, edited and saved; it stays null until a load succeeds.
     */
    var currentBitmap: Bitmap? = null
    /**
     * The bitmap as decoded; this class never changes it.
     */
    var originalBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // OpenCV's native library, which the enhancement's Mat calls need, loads once here.
        OpenCVLoader.initDebug()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter_image)

        // Without the extra nothing is shown, and the save and straighten buttons do nothing
        // because currentBitmap stays null.
        intent.getParcelableExtra<Uri>("imageUri")?.let { loadImage(it) }

        binding.enhance.setOnClickListener {
            setProcessing(true)
            // The enhancement runs off the main thread with the buttons disabled.
            lifecycleScope.launch(Dispatchers.Default) { ApplyEnhancementsCoroutine(this@FilterImageActivity)() }
        }
        // The page found in the photo (its four corners) is straightened to fill the frame.
        binding.ai.setOnClickListener {
            // With no photo loaded the tap is ignored, and the buttons stay enabled.
            val photo = currentBitmap ?: return@setOnClickListener
            setProcessing(true)
            lifecycleScope.launch(Dispatchers.Default) {
                val (page, found) = DocumentDetector().detectDocument(photo)
                withContext(Dispatchers.Main) {
                    // When no page is found, the working bitmap is kept and only redrawn; the
                    // buttons are enabled again in both cases.
                    if (found) currentBitmap = page
                    binding.imageView.setImageBitmap(currentBitmap)
                    setProcessing(false)
                }
            }
        }
        binding.revert.setOnClickListener {
            setProcessing(true)
            lifecycleScope.launch(Dispatchers.Default) { ResetImageCoroutine(this@FilterImageActivity)() }
        }
        binding.retake.setOnClickListener {
            AlertDialog.Builder(this)
                .setItems(arrayOf("Camera", "Gallery"), FilterImageChooserClickListener(this))
                .show()
        }
        binding.save.setOnClickListener { returnImage() }
        binding.exit.setOnClickListener { onBackPressed() }
    }

    private fun loadImage(uri: Uri) {
        // If the stream can't be opened or decoded, the method returns and the current bitmaps
        // stay as they were.
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        originalBitmap = bitmap
        // The shown bitmap is a mutable copy, so edits to it leave originalBitmap untouched.
        currentBitmap = bitmap.copy(bitmap.config, true)
        binding.imageView.setImageBitmap(currentBitmap)
    }

    /** The shown bitmap goes to a file of its own, whose URI is the result. */
    private fun returnImage() {
        val bitmap = currentBitmap ?: return
        val directory = File(cacheDir, "ocr/images")
        directory.mkdirs()
        // The name is stamped with the current milliseconds, so each save writes a new file
        // instead of overwriting an earlier one.
        val file = File(directory, "ocr_filtered_${System.currentTimeMillis()}.jpg")
        // JPEG at quality 100, the highest setting.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        setResult(Activity.RESULT_OK, Intent().putExtra("modifiedImageUri", Uri.fromFile(file)))
        finish()
    }

    fun setProcessing(processing: Boolean) {
        // Exit is left enabled, so the user can still leave while a tool runs.
        binding.loading.visibility = if (processing) View.VISIBLE else View.GONE
        binding.ai.isEnabled = !processing
        binding.enhance.isEnabled = !processing
        binding.revert.isEnabled = !processing
        binding.retake.isEnabled = !processing
        binding.save.isEnabled = !processing
    }

    /**
     * Back never leaves directly; it asks first, and only the positive button reaches
     * FilterCancelClickListener.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage(R.string.ocr_filter_cancel_confirmation)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(android.R.string.yes, FilterCancelClickListener(this))
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result keeps the image that is already shown.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // The camera returns only a file name, which is resolved inside cacheDir/ocr/images.
            100 -> data.getStringExtra("resultFilename")?.let {
                loadImage(Uri.fromFile(File(File(cacheDir, "ocr/images"), it)))
            }
            200 -> data.data?.let { loadImage(it) }
        }
    }

    companion object {
        /**
         * These static helpers give Java callers, such as the listener and coroutine classes,
         * access to the binding and the processing state.
         */
        @JvmStatic
        fun getBinding(activity: FilterImageActivity): BaseCropImageBinding = activity.binding

        @JvmStatic
        fun setProcessing(activity: FilterImageActivity, processing: Boolean) = activity.setProcessing(processing)

        /** Leaves without a photo; the OCR screen ignores the cancelled 300 result. */
        @JvmStatic
        fun cancelFilter(activity: FilterImageActivity) {
            // The result carries no data intent.
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }
}

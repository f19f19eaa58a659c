/*
 * Turns the activity's currentBitmap into an enhanced version, stores it back, and on the main
 * thread shows it and clears the processing flag. A four-channel 8-bit Mat goes through OpenCV
 * grayscale conversion and Otsu thresholding; otherwise a zero-saturation ColorMatrix draws a
 * grayscale copy onto a fresh ARGB_8888 bitmap.
 */
package app.ocr.inventory

import kotlinx.coroutines.yield
import kotlinx.coroutines.Dispatchers
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.peldato.pplus2.ocr.inventory.activity.FilterImageActivity
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class ApplyEnhancementsCoroutine(private val activity: FilterImageActivity) {
    suspend operator fun invoke() {
        var enhancedBitmap: Bitmap? = null
        // Gives cancellation a chance to stop the job before any pixel work and lets other
        // coroutines run first.
        yield()
        val inputBitmap = activity.currentBitmap!!

        val resizedImage = Mat()
        Utils.bitmapToMat(inputBitmap, resizedImage)

        // OpenCV: grayscale conversion followed by Otsu binarization
        if (resizedImage.type() == CvType.CV_8UC4) {
            val grayImage = Mat()
            Imgproc.cvtColor(resizedImage, grayImage, Imgproc.COLOR_RGBA2GRAY)

            val outImage = Mat()
            // With THRESH_OTSU the 0.0 threshold is ignored; Otsu picks the cut from the
            // histogram, so each pixel ends up 0 or 255.
            Imgproc.threshold(grayImage, outImage, 0.0, 255.0, Imgproc.THRESH_OTSU)

            enhancedBitmap = Bitmap.createBitmap(
                inputBitmap.width, inputBitmap.height, Bitmap.Config.ARGB_8888
            )
            Utils.matToBitmap(outImage, enhancedBitmap)
        }

        // Fallback: built-in grayscale if the OpenCV path was not taken
        if (enhancedBitmap == null) {
            val fallbackBitmap = activity.currentBitmap!!
            enhancedBitmap = Bitmap.createBitmap(
                fallbackBitmap.width, fallbackBitmap.height, Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(enhancedBitmap!!)
            val paint = Paint()
            val matrix = ColorMatrix().apply { setSaturation(0f) }
            paint.colorFilter = ColorMatrixColorFilter(matrix)
            canvas.drawBitmap(fallbackBitmap, 0f, 0f, paint)
        }

        // Set before the Main block because that block reads currentBitmap for the ImageView.
        activity.currentBitmap = enhancedBitmap

        withContext(Dispatchers.Main) {
            FilterImageActivity.getBinding(activity).imageView.apply {
                setImageBitmap(activity.currentBitmap)
            }
            FilterImageActivity.setProcessing(activity, false)
        }
    }
}

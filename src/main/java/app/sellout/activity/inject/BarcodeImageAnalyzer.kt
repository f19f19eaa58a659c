/*
 * Handles each camera frame by posting work to the main looper. That work takes the preview view's
 * current bitmap, crops it to the scan area, and hands the crop and the frame's rotation to the
 * activity's barcode scanner. Hits go to BarcodeSuccessListener and failures are dropped. The
 * frame is closed as soon as the work is posted, because the crop comes from the view's bitmap
 * rather than the frame buffer.
 */
package app.sellout.activity.inject

import android.graphics.Bitmap
import android.graphics.Rect
import com.peldato.pplus2.sellout.activity.ScannerActivity
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage

//******* Barcode image analyzer *******//
class BarcodeImageAnalyzer(private val activity: ScannerActivity) : ImageAnalysis.Analyzer {
    override fun analyze(imageProxy: ImageProxy) {
        android.os.Handler(activity.mainLooper).post(object : Runnable {
            override fun run() {
                // The bitmap is null until the preview has drawn a frame, and then this frame is
                // skipped.
                val viewFinderBitmap = activity.binding.viewFinder.bitmap
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees

                if (viewFinderBitmap != null) {
                    val viewFinderLocation = IntArray(2)
                    val parentLocation = IntArray(2)
                    val rect0 = Rect()

                    activity.binding.viewFinder.getLocationOnScreen(parentLocation)
                    activity.binding.scanArea.getLocationOnScreen(viewFinderLocation)
                    activity.binding.scanArea.getGlobalVisibleRect(rect0)

                    // The crop is in preview coordinates vertically, since the x offset is
                    // absolute but the y offset subtracts the preview's top. For example, a
                    // preview at y=200 and a scan area at y=500 start the crop 300 rows down,
                    // sized to the scan area's visible rect.
                    val cropViewFinderBitmap = Bitmap.createBitmap(
                        viewFinderBitmap, viewFinderLocation[0], viewFinderLocation[1]-parentLocation[1], rect0.width(), rect0.height()
                    )
                    val imageInputFromBitmap = InputImage.fromBitmap(cropViewFinderBitmap, rotationDegrees)

                    //**** Mlkit handler start ****
                    activity.barcodeScanner?.let {
                        it.process(imageInputFromBitmap)
                            .addOnSuccessListener(BarcodeSuccessListener(activity))
                            .addOnFailureListener(IgnoreFailureListener)
                    }

                }
            }
        })
        imageProxy.close()
    }
}

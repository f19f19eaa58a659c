package app.sellout.activity.inject

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import com.peldato.pplus2.sellout.activity.ScannerActivity
import r1.e.b.e2_2
import r1.e.b.r2

//******* Barcode image analyzer *******//
class BarcodeImageAnalyzer(private val activity: ScannerActivity) : e2_2.a {
    override fun a(imageProxy: r2) {
        // Posted to the main looper because the view's bitmap and screen positions are read
        // inside.
        android.os.Handler(activity.mainLooper).post(object : Runnable {
            override fun run() {
                val viewFinderBitmap = activity.binding.viewFinder.bitmap
                val rotationDegrees = imageProxy.t0().d()

                if (viewFinderBitmap != null) {
                    val viewFinderLocation = IntArray(2)
                    val parentLocation = IntArray(2)
                    val rect0 = Rect()

                    activity.binding.viewFinder.getLocationOnScreen(parentLocation)
                    activity.binding.scanArea.getLocationOnScreen(viewFinderLocation)
                    activity.binding.scanArea.getGlobalVisibleRect(rect0)

                    // Crops to the scan area. x is its screen x, y is its offset below the
                    // finder's top. The rectangle must fit inside the finder bitmap, or
                    // createBitmap throws.
                    val cropViewFinderBitmap = Bitmap.createBitmap(
                        viewFinderBitmap, viewFinderLocation[0], viewFinderLocation[1]-parentLocation[1], rect0.width(), rect0.height()
                    )
                    val metricsStartNs = SystemClock.elapsedRealtime()

                    val imageInputFromBitmap = c.i.f.b.b.a(cropViewFinderBitmap, rotationDegrees)
                    c.i.f.b.b.a.d(
                        -1,
                        1,
                        metricsStartNs,
                        cropViewFinderBitmap.height,
                        cropViewFinderBitmap.width,
                        cropViewFinderBitmap.allocationByteCount,
                        rotationDegrees
                    )

                    //**** Mlkit handler start ****
                    activity.barcodeScanner?.let {
                        it.z(imageInputFromBitmap)
                            ?.f(BarcodeSuccessListener(activity))
                            ?.d(IgnoreFailureListener)
                    }

                }
            }
        })
        // Closed without waiting for the posted work, which reads the finder bitmap rather than
        // this frame.
        imageProxy.close()
    }
}

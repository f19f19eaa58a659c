/*
 * Waits for the first layout pass that gives the view a nonzero measured size, then removes itself
 * so it runs only once. It then makes the viewFinder tap-to-focus: lifting a finger asks the
 * camera to autofocus and meter at that spot.
 */
package app.sellout.activity.inject

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.camera.core.CameraInfoUnavailableException
import com.peldato.pplus2.sellout.activity.ScannerActivity
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory

class ViewFinderLayoutListener(
    private val view: View,
    private val activity: ScannerActivity
)
    : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Ensure all layout procedures are complete
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Remove the listener to prevent being called again
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Focusing in one point.
            activity.binding.viewFinder.setOnTouchListener(View.OnTouchListener { v, event ->
                event?.let { v ->
                    return@OnTouchListener when (v.action) {
                        // Claiming ACTION_DOWN is what lets the view go on to receive the matching
                        // ACTION_UP.
                        MotionEvent.ACTION_DOWN -> true // Return true
                        MotionEvent.ACTION_UP -> {
                            // Width and height are read at tap time, so later size changes of the
                            // viewFinder are still honoured.
                            fun afterMeasured(){
                                val afterMeasuredViewFinder = activity.binding.viewFinder
                                val afterMeasuredWidth = afterMeasuredViewFinder.width
                                val afterMeasuredHeight = afterMeasuredViewFinder.height

                                // Touch position relative to the view finder's size
                                val convertedPoint = PointF(
                                    event.x/afterMeasuredWidth,
                                    event.y/afterMeasuredHeight
                                )
                                // A factory of size 1 by 1 takes normalized coordinates: a tap at
                                // (540, 960) on a 1080 by 1920 view becomes (0.5, 0.5). The 0.15
                                // sets the metering region as a fraction of that size.
                                val autoFocusPoint = SurfaceOrientedMeteringPointFactory(1F, 1F).createPoint(convertedPoint.x, convertedPoint.y, 0.15F)
                                try {
                                    // FLAG_AF asks only for autofocus, and disableAutoCancel keeps
                                    // the focus until the next request instead of cancelling after
                                    // a timeout. When the camera is null, the tap does nothing.
                                    activity.camera?.cameraControl?.startFocusAndMetering(
                                        FocusMeteringAction.Builder(autoFocusPoint, FocusMeteringAction.FLAG_AF)
                                            .disableAutoCancel().build())
                                } catch (e: CameraInfoUnavailableException) {
                                }
                            }

                            // The tap counts as consumed whether or not focusing succeeded.
                            afterMeasured()
                            true
                        }
                        else -> false // Return false for other events
                    }
                }
                false // Return false if event is null
            })

        }
    }
}

/*
 * Finishes the detector screen after a face has been accepted: it hides the scanning animation,
 * then fades in and plays the success animation. Two seconds later it compresses the captured
 * bitmap to JPEG at quality 100, returns the bytes under "RESULT_DETECTED_IMAGE" with RESULT_OK,
 * and closes the activity. The bitmap must be non-null, which FaceResultCallback ensures before
 * posting this.
 */
package app.face.base

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionDetectorActivity
import java.io.ByteArrayOutputStream

class FaceResultRunnable(private val activity: FaceRecognitionDetectorActivity, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        activity.binding.animateScanning.visibility = View.GONE
        activity.binding.animateSuccess.visibility = View.VISIBLE

        activity.binding.animateSuccess.alpha = 0f
        activity.binding.animateSuccess.animate().alpha(1f).setDuration(500).start()
        activity.binding.animateSuccess.playAnimation()

        Handler(Looper.getMainLooper()).postDelayed(
            {
                val bs = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs)
                val data = bs.toByteArray()
                val resultIntent = Intent()
                resultIntent.putExtra("RESULT_DETECTED_IMAGE", data)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            },
            2000
        )
    }
}

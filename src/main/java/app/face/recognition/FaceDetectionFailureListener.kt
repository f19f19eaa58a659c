/*
 * Adapts a task failure to the shared callback, reporting FAILURE with no bitmap; the exception
 * itself is not passed on.
 */
package app.face.recognition

import android.graphics.Bitmap
import com.google.android.gms.tasks.OnFailureListener

class FaceDetectionFailureListener(val callback: (FaceRecognizer.DetectionResult, Bitmap?) -> Unit) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        // Task failed with an exception
        callback(
            FaceRecognizer.DetectionResult.FAILURE,
            null
        )
    }
}

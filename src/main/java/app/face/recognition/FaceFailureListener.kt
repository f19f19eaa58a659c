/*
 * Forwards any task failure to the callback as FAILURE with no bitmap or message, and discards the
 * exception itself.
 */
package app.face.recognition

import com.google.android.gms.tasks.OnFailureListener

class FaceFailureListener(private val callback: DetectionCallback) : OnFailureListener {
    override fun onFailure(e: Exception) {
        this.callback(FaceRecognizer.DetectionResult.FAILURE, null, null)
    }
}

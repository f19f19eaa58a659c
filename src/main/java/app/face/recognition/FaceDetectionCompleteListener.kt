/*
 * Adapts task completion to the shared callback, reporting COMPLETE with no bitmap whether the
 * face-detection task succeeded or failed.
 */
package app.face.recognition

import android.graphics.Bitmap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.face.Face

class FaceDetectionCompleteListener(val callback: (FaceRecognizer.DetectionResult, Bitmap?) -> Unit) : OnCompleteListener<List<Face>> {

    override fun onComplete(task: Task<List<Face>>) {
        callback(FaceRecognizer.DetectionResult.COMPLETE, null)
    }
}

/*
 * Reports COMPLETE to the callback whenever the face-list task finishes, whether it succeeded or
 * failed, passing no bitmap or message.
 */
package app.face.recognition

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.face.Face

class FaceCompleteListener(private val callback: DetectionCallback) : OnCompleteListener<List<Face>> {
    override fun onComplete(task: Task<List<Face>>) {
        callback(FaceRecognizer.DetectionResult.COMPLETE, null, null)
    }
}

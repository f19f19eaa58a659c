/*
 * Turns a successful face-detection result into a callback. No faces, or more than one, give a
 * result with no bitmap. Exactly one face has the camera image converted to a bitmap, rotated,
 * then cropped to its bounding box and scaled by FaceRecognizer.
 */
package app.face.recognition

import android.graphics.Bitmap
import android.media.Image
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.face.Face

class FaceDetectionSuccessListener<TResult : Any?> (val recognizer: FaceRecognizer, val callback: (FaceRecognizer.DetectionResult, Bitmap?) -> Unit, val image: Image, val rotationDegrees: Int) : OnSuccessListener<TResult> {

    override fun onSuccess(result: TResult) {
        // TResult is unconstrained, so the result is cast to a face list here without a check.
        val faces = result as List<Face>
        if (faces.isEmpty()) callback(
            FaceRecognizer.DetectionResult.NO_FACE_DETECTED,
            null
        )
        else if (faces.size > 1) callback(
            FaceRecognizer.DetectionResult.MULTIPLE_FACE_DETECTED,
            null
        )
        else
        run {
            val bitmap = recognizer.imageToBitmap(image)
            val rotatedBitmap = bitmap?.let {
                recognizer.rotateAndFlip(
                    it,
                    rotationDegrees,
                    false,
                    false
                )
            }
            val face = rotatedBitmap?.let {
                // This branch runs only when the list holds exactly one face, so index 0 is that
                // face's bounding box.
                FaceRecognizer.cropAndResize(recognizer, faces[0].boundingBox, it)
            }
            callback(
                FaceRecognizer.DetectionResult.DETECTED,
                face
            )
        }
    }
}

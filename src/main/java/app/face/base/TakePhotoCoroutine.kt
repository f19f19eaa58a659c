/*
 * Turns one captured frame into the stored photo for the current pose, then advances the pose
 * sequence. The bitmap is copied on Dispatchers.Default, and every change to activity state is
 * made back on Main. faceRecognitionSequentialMap drives the order. Its first key with a null
 * value becomes the next tag, and when none remains the camera is unbound and all entries go to
 * faceAdapter.
 */
package app.face.base

import android.graphics.Bitmap
import app.facerecognition.model.FaceRecognitionModel
import app.common.FacePose
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Copies the captured frame off the main thread, then stores it for the current pose
// and either moves on to the next missing pose or shows the collected faces.
suspend fun takePhotoCoroutine(activity: FaceRecognitionSetupRegisterActivity, bitmapRef: Ref.ObjectRef<Any?>) {
    // Both flags are set before the first suspension point and are restored together only after
    // the delay on Main.
    activity.captureAllowed = false

    activity.capturing = true
    withContext(Dispatchers.Default) {

        val bitmapCopyRef = Ref.ObjectRef<Any?>()
        // bitmapRef.element must hold a Bitmap, or the cast throws ClassCastException. The
        // immutable copy keeps its original config.
        bitmapCopyRef.element = (bitmapRef.element as Bitmap).let { bitmap ->
            bitmap.copy(bitmap.config, false)
        }

        withContext(Dispatchers.Main) {

            // The flags stay set for one more second after the copy finishes.
            delay(1000)
            activity.capturing = false
            activity.captureAllowed = true

            // The copy is stored under the current tag and replaces any earlier photo for that
            // pose.
            activity.faceRecognitionSequentialMap[activity.currentFaceRecognitionTag] = bitmapCopyRef.element as Bitmap
            activity.updateCaptureProgress()
            val bitmapMap = activity.faceRecognitionSequentialMap
            // This takes the first key in the map's iteration order whose photo is still null. For
            // example, with keys A, B, C and only A filled, it yields B.
            val targetKey = bitmapMap.keys.find { bitmapMap[it] == null }
            if(targetKey!=null){
                activity.currentFaceRecognitionTag = targetKey
                activity.prepareNextCapture()

            }
            else{
                    // With every pose filled, the camera use cases are released before the results
                    // are shown.
                    activity.cameraProvider.unbindAll()
                    // Each pose becomes a new model that has a bitmap but no uri.
                    val faceList = bitmapMap.map { entry->
                        FaceRecognitionModel(
                            type = FacePose.fromKey(entry.key),
                            uri = null,
                            isNew = true,
                            bitmap = entry.value
                        )
                    }
                    activity.faceAdapter.submitList(faceList)
                    activity.faceAdapter.notifyDataSetChanged()

                activity.showCaptureResult(true)
            }
        }


    }
}

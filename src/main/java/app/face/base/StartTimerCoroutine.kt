package app.face.base

import com.peldato.pplus2.face_recognition.activity.FaceRecognitionDetectorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * delay is cancellable, so cancelling this coroutine during the wait skips the timeout; a zero or
 * negative delayMillis fires at once.
 */
suspend fun FaceRecognitionDetectorActivity.startTimer(delayMillis: Int) {
    delay(delayMillis.toLong())

    // After the timer is complete, stop the camera and flag the timeout on the main thread
    withContext(Dispatchers.Main) {
        job?.cancel()
        cameraProvider.unbindAll()
        faceTimeoutOccurred = true
    }
}

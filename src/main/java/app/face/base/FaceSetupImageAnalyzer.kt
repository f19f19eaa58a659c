/*
 * Runs each camera frame through the setup activity's face detector and turns the result into UI
 * state on that activity. analyze wraps the frame as an InputImage and builds a single callback.
 * It hands that callback to the success, failure and complete listeners attached to the detection
 * task. The callback stores the face bitmap and clears a shown error on DETECTED. It resets setup
 * with a message on no face, several faces or any other result, and it releases the frame on
 * COMPLETE.
 */
package app.face.base

import android.graphics.Bitmap
import android.view.View
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.face.recognition.FaceDetectionCompleteListener
import app.face.recognition.FaceDetectionFailureListener
import app.face.recognition.FaceDetectionSuccessListener
import app.face.recognition.FaceRecognizer
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity
import com.google.mlkit.vision.common.InputImage

@ExperimentalGetImage
class FaceSetupImageAnalyzer(private val activity: FaceRecognitionSetupRegisterActivity) :
    ImageAnalysis.Analyzer {

    /**
     * The frame must stay open while detection runs, because the success listener still reads
     * mediaImage; it is closed here when the callback reports COMPLETE, or at once if no image backs it.
     */
    override fun analyze(imageProxy: ImageProxy) {
        // An interrupt during the zero-length sleep is only printed, and analysis of the frame
        // goes on.
        try {
            Thread.sleep(0)
        } catch (ex: InterruptedException) {
            ex.printStackTrace()
        }
        val mediaImage = imageProxy.image
        if (mediaImage == null) imageProxy.close()
        mediaImage?.let {
            // The frame's rotation is passed along so the detector reads the image upright.
            var inputImage =
                InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

            if (inputImage != null) {
                // faceRecognitionUtil supplies both the detector used below and the recognizer
                // handed to the success listener.
                val faceRecognizer = activity.faceRecognitionUtil
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                // One callback serves all three listeners, so this when alone decides how each
                // detection state changes the activity.
                val callback: (FaceRecognizer.DetectionResult, Bitmap?) -> Unit = { state, bitmap ->
                    when (state) {
                        FaceRecognizer.DetectionResult.DETECTED -> {
                            activity.currentFaceBitmap = bitmap
                            // The notification is hidden only while it is visible, so a found face
                            // clears an earlier failure message.
                            if (activity.binding.captureBinding.cvErrorNotification.visibility == View.VISIBLE) {
                                activity.showErrorNotification(false, null)
                            }

                        }
                        FaceRecognizer.DetectionResult.COMPLETE -> {
                            imageProxy.close()
                        }
                        FaceRecognizer.DetectionResult.NO_FACE_DETECTED -> {
                            // Setup is reset first, and then the reason is shown to the user.
                            activity.setup_register_failed()
                            activity.showErrorNotification(true,"No face detected, setup will reset.")

                        }
                        FaceRecognizer.DetectionResult.MULTIPLE_FACE_DETECTED -> {
                            activity.setup_register_failed()
                            activity.showErrorNotification(true,"Multiple face detected, setup will reset.")
                        }
                        else -> {
                            // Any state not matched above, including what the failure listener
                            // reports, resets setup the same way.
                            activity.setup_register_failed()
                            activity.showErrorNotification(true,"Face detection failed, setup will reset.")
                        }
                    }
                }

                // The success listener also receives mediaImage and the rotation so it can read
                // the frame itself.
                faceRecognizer.faceDetector.process(inputImage)
                    .addOnSuccessListener(
                        FaceDetectionSuccessListener(faceRecognizer, callback, mediaImage, rotationDegrees)
                    )
                    .addOnFailureListener(FaceDetectionFailureListener(callback))
                    .addOnCompleteListener(FaceDetectionCompleteListener(callback))

            }
        }

    }
}

/*
 * Runs as a CameraX frame analyzer that hands each frame to the activity's ML Kit face detector
 * until the activity marks a face as accepted, and then turns the detector's outcomes into screen
 * updates. For each frame it builds an InputImage with the frame's rotation, starts detection, and
 * attaches success, failure and complete listeners that all report to one FaceResultCallback. The
 * callback maps each DetectionResult to a status text, a log entry, closing the frame, or, on
 * DETECTED, ending the scan and posting FaceResultRunnable. The shared activity.faceDetected flag
 * is read at the start of analyze and set on DETECTED, which stops any later frame from being
 * processed.
 */
package app.face.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.face.recognition.FaceCompleteListener
import app.face.recognition.FaceFailureListener
import app.face.recognition.FaceLivenessDetector
import app.face.recognition.FaceRecognizer
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionDetectorActivity
import com.google.mlkit.vision.common.InputImage

class FaceImageAnalyzer(private val activity: FaceRecognitionDetectorActivity) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        // Once a face has been accepted, each later frame returns here at once, before any
        // detection is started.
        if (activity.faceDetected) return
        try {
            Thread.sleep(0)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // The frame's media image can be null, and then no InputImage is built.
        val mediaImage = image.image
        val imageProcessingInfo = mediaImage
            ?.let {
                image.imageInfo
                    .rotationDegrees
                    .let { it1 -> InputImage.fromMediaImage(it, it1) }
            }

        if (mediaImage != null && imageProcessingInfo != null) {
            val faceRecognitionUtil = this.activity.faceRecognitionUtil
            val rotationDegrees = image.imageInfo
                .rotationDegrees
            val callback = FaceImageAnalyzer.FaceResultCallback(
                activity,
                image
            )
            // Detection is asynchronous and analyze returns at once; the success, failure and
            // complete listeners all share one callback. The face counts only when it is live and
            // matches a registered one.
            val detectionCallback: (FaceRecognizer.DetectionResult, Bitmap?, String?) -> Unit = callback::invoke
            faceRecognitionUtil.faceDetector.process(imageProcessingInfo)
                .addOnSuccessListener(
                    FaceLivenessDetector<List<com.google.mlkit.vision.face.Face>>(
                        faceRecognitionUtil,
                        detectionCallback,
                        mediaImage,
                        rotationDegrees
                    )
                )
                .addOnFailureListener(FaceFailureListener(detectionCallback))
                .addOnCompleteListener(FaceCompleteListener(detectionCallback))
        } else {
            // No listener will run for this frame, so it is closed here, because CameraX does not
            // deliver further frames until the current one is closed.
            image.close()
        }

    }

    /**
     * The activity is internal so that the scroll runnables holding this callback can reach the
     * activity's scroll view.
     */
    class FaceResultCallback(
        internal val activity: FaceRecognitionDetectorActivity,
        private val imageProxy: ImageProxy
    ) :
        Function2<FaceRecognizer.DetectionResult, Bitmap?, Unit> {
        /**
         * The two-argument form from Function2 forwards a null message, so callers without a
         * message go through the same handling.
         */
        override fun invoke(result: FaceRecognizer.DetectionResult, bitmap: Bitmap?) = invoke(result, bitmap, null)

        fun invoke(
            result: FaceRecognizer.DetectionResult,
            bitmap: Bitmap?,
            errorMessage: String?
        ) {
            when (result) {
                FaceRecognizer.DetectionResult.DETECTED -> {
                    // When logging is on and a message is given, the entry is appended, the view
                    // is scrolled to it, and the whole log text is copied to the clipboard as
                    // plain text.
                    if (activity.loggingEnabled && errorMessage != null) {
                        activity.binding.tvLogs.text =
                            activity.binding.tvLogs.text.toString() + "\n[" + activity.prevLog + "] >> " + errorMessage
                        activity.binding.scrollView.post(
                            LogScrollRunnable(
                                this,
                                errorMessage
                            )
                        )
                        val logs: String =
                            activity.binding.tvLogs.text.toString()
                        val clipboard =
                            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("label", logs)
                        clipboard.setPrimaryClip(clip)
                    }
                    // Throws NullPointerException if DETECTED arrives without a bitmap.
                    bitmap!!
                    // Order matters: the activity job is cancelled, faceDetected is set so analyze
                    // ignores further frames, the scan animation fades out over 500 ms, and
                    // FaceResultRunnable is posted to run once that fade is done.
                    activity.job?.cancel()
                    activity.faceDetected = true
                    activity.binding.animateScanning.animate().alpha(0f).setDuration(500).start()
                    Handler(Looper.getMainLooper()).postDelayed(
                        FaceResultRunnable(
                            activity,
                            bitmap
                        ), 500
                    )
                }

                // Clears any status message left from an earlier frame.
                FaceRecognizer.DetectionResult.FACE_DETECTED -> {
                    activity.binding.tvResult.text = null
                }

                FaceRecognizer.DetectionResult.NO_FACE_DETECTED -> {
                    activity.binding.tvResult.text = "No face detected"
                }

                FaceRecognizer.DetectionResult.MULTIPLE_FACE_DETECTED -> {
                    activity.binding.tvResult.text = "Multiple face detected"
                }

                FaceRecognizer.DetectionResult.COMPLETE -> {
                    // After detection starts, this is where the frame is closed, so the camera can
                    // deliver the next one.
                    imageProxy.close()
                }

                FaceRecognizer.DetectionResult.LOGS -> {
                    if (activity.loggingEnabled) {
                        // Keeps the log bounded: once the text reaches 5000 characters it is
                        // emptied before appending, so a 5003-character log ends up holding only
                        // the new entry.
                        if (activity.binding.tvLogs.text.length >= 5000) {
                            activity.binding.tvLogs.text = null
                        }
                        activity.binding.tvLogs.text =
                            activity.binding.tvLogs.text.toString() + "\n[" + activity.prevLog + "] >> " + errorMessage
                        // The scroll is posted so that it runs after the view has laid out the
                        // appended text.
                        activity.binding.scrollView.post(
                            ScrollToBottomRunnable(
                                this
                            )
                        )
                    }
                }

                else -> {
                    // Any other result only shows a short error toast, and the frame is left to
                    // the COMPLETE case to close.
                    Toast.makeText(
                        activity,
                        "Error encountered during processing.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}

/*
 * Shows the front camera preview and feeds each frame to FaceImageAnalyzer while a timeout
 * coroutine runs. startCamera runs first when the camera provider is ready and again from the
 * continue button. Each run clears the timeout flag and the result text, rebinds fresh preview and
 * analysis use cases, and starts a new timer. When that timer completes with faceTimeoutOccurred
 * set, the retry panel is shown with the no-face message.
 */
package com.peldato.pplus2.face_recognition.activity

import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.face.base.BaseFaceDetectorActivity
import app.face.base.FaceImageAnalyzer
import app.face.base.SystemUiVisibilityListener
import app.face.base.startTimer
import app.face.recognition.FaceRecognizer
import app.ui.binding.CameraIntroBindingBase
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Looks for one face through the front camera and returns it as JPEG bytes under
 * RESULT_DETECTED_IMAGE. Without a face within FACE_TIMEOUT_MS the camera stops and Retry starts
 * it again.
 */
class FaceRecognitionDetectorActivity : BaseFaceDetectorActivity() {

    lateinit var binding: CameraIntroBindingBase
    lateinit var faceRecognitionUtil: FaceRecognizer
    lateinit var cameraProvider: ProcessCameraProvider
    var faceDetected = false
    var faceTimeoutOccurred = false
    /**
     * Read once in onCreate; false keeps the log scroll view hidden.
     */
    var loggingEnabled = false
    /**
     * Holds the timer of the latest camera run.
     */
    var job: Job? = null

    /** The time of the last log line, shown before each new one. */
    val prevLog: String
        get() = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_recognition_detector)
        window.decorView.systemUiVisibility = 5894
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))

        binding.titleText.text = intent.getStringExtra("PARAM_DESCRIPTION")
        binding.scrollView.visibility = if (loggingEnabled) View.VISIBLE else View.GONE
        // Retry runs the whole start sequence again, including a new timer.
        binding.continueButton.setOnClickListener { startCamera() }

        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            // The listener runs only once the future is complete, so get does not block.
            // cameraProvider is assigned only here, and startCamera relies on it.
            cameraProvider = providerFuture.get()
            startCamera()
        }, ContextCompat.getMainExecutor(this))
    }

    private fun startCamera() {
        // Cleared before each run, so this run's timer reports only its own timeout.
        faceTimeoutOccurred = false
        binding.topLayout.visibility = View.GONE
        binding.tvResult.text = null

        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        analysis.setAnalyzer(ContextCompat.getMainExecutor(this), FaceImageAnalyzer(this))
        // Each run builds new use cases, so the earlier ones are unbound first and only one
        // preview and one analysis stay bound.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview, analysis)

        val timer = lifecycleScope.launch { startTimer(FACE_TIMEOUT_MS) }
        timer.invokeOnCompletion {
            // startTimer cancels its own job once the time is up, so the flag tells a timeout apart.
            if (faceTimeoutOccurred) runOnUiThread {
                binding.tvResult.text = getString(R.string.no_face_detected_please_try_again)
                binding.topLayout.visibility = View.VISIBLE
            }
        }
        job = timer
    }

    companion object {
        /**
         * The face search lasts 30 seconds per run.
         */
        const val FACE_TIMEOUT_MS = 30000
    }
}

/*
 * Points the back camera at a barcode and hands its frames to an analyzer. onCreate builds the
 * view binding, a single-thread executor and the ML Kit barcode client, then asks for the camera
 * provider. Once the provider is ready, startCamera binds a preview and an image analysis to this
 * activity, and BarcodeImageAnalyzer receives each kept frame on the executor. onDestroy releases
 * the analyzer, the camera, the scanner client and the executor, in that order.
 */
package com.peldato.pplus2.sellout.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.sellout.activity.inject.BarcodeImageAnalyzer
import app.sellout.activity.inject.ViewFinderLayoutListener
import app.ui.binding.ActivityCameraScannerBinding
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Scans a barcode with the back camera and finishes with RESULT_OK and the code in the extra
 * named by resultKey (see BarcodeSuccessListener). Leaving with Back gives RESULT_CANCELED.
 */
open class ScannerActivity : AppCompatActivity() {

    /**
     * Open, so a subclass can return the scanned code under another extra name.
     */
    open val resultKey = "BAR_CODE"

    lateinit var binding: ActivityCameraScannerBinding
    var barcodeScanner: BarcodeScanner? = null
    var imageAnalysis: ImageAnalysis? = null
    var camera: Camera? = null
    private lateinit var analysisExecutor: ExecutorService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A single thread means frames reach the analyzer one at a time and off the main thread.
        analysisExecutor = Executors.newSingleThreadExecutor()
        barcodeScanner = BarcodeScanning.getClient()
        binding.viewFinder.viewTreeObserver.addOnGlobalLayoutListener(
            ViewFinderLayoutListener(binding.viewFinder, this)
        )
        startCamera()
    }

    private fun startCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(this)
        // The provider arrives as a future. The listener runs on the main executor once it is
        // ready, so binding happens on the main thread after onCreate has returned.
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so it
            // works on the newest frame rather than a backlog.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysis.setAnalyzer(analysisExecutor, BarcodeImageAnalyzer(this))
            imageAnalysis = analysis
            // Unbinding first leaves this preview and analysis as the only use cases bound to the
            // provider.
            provider.unbindAll()
            // Bound to this activity's lifecycle, the camera stops and resumes with the activity.
            camera = provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The analyzer is cleared before the scanner client is closed and the executor shut down,
        // so no new frame is handed to a closed scanner.
        imageAnalysis?.clearAnalyzer()
        ProcessCameraProvider.getInstance(this).get().unbindAll()
        barcodeScanner?.close()
        analysisExecutor.shutdown()
    }
}

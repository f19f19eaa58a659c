/*
 * Walks the user through three steps (intro, capture and result) by showing one step view at a
 * time. startCapture binds the front camera to FaceSetupImageAnalyzer. Pressing capture hands the
 * latest cropped face to takePhotoCoroutine. faceRecognitionSequentialMap holds each pose's
 * captured face in FacePose order, and currentFaceRecognitionTag names the pose being taken. The
 * progress display and the reset and retake paths all read and clear that map. Finalize registers
 * every captured face with FaceRecognizer and closes with RESULT_OK.
 */
package com.peldato.pplus2.face_recognition.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.common.FacePose
import app.face.base.BaseFaceSetupRegisterActivity
import app.face.base.FaceSetupImageAnalyzer
import app.face.base.ImmersiveModeListener
import app.face.base.LaunchDetectorAction
import app.face.base.RegistrationResultHandler
import app.face.base.SetupFilenameHandler
import app.face.base.takePhotoCoroutine
import app.face.recognition.FaceRecognizer
import app.facerecognition.adapter.FaceRecognitionAdapter
import app.ui.binding.SetupFaceCaptureBindingBase
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Registers the user's face: after the intro, one photo is captured for each pose in FacePose
 * order; the registered faces are then shown, and Finalize stores each pose's embedding and photo.
 */
class FaceRecognitionSetupRegisterActivity : BaseFaceSetupRegisterActivity() {

    lateinit var binding: SetupFaceCaptureBindingBase
    lateinit var faceRecognitionUtil: FaceRecognizer
    lateinit var cameraProvider: ProcessCameraProvider
    lateinit var faceAdapter: FaceRecognitionAdapter

    /** The face of the latest frame, cropped for the model; null until a face is seen. */
    var currentFaceBitmap: Bitmap? = null

    /** Each pose's captured face by pose key, in capture order; null until captured. */
    val faceRecognitionSequentialMap: MutableMap<String, Bitmap?> =
        FacePose.values().associateTo(LinkedHashMap()) { it.key to null }
    /**
     * Starts at the center pose; a full reset returns it there.
     */
    var currentFaceRecognitionTag = FacePose.CENTER.key
    /**
     * capture does nothing while captureAllowed is false or capturing is true.
     */
    var captureAllowed = true
    var capturing = false

    /** The photo file name of the pose picked on the result list. */
    var filename: String? = null

    /**
     * Lazy because filesDir needs the activity's context, which is not attached while properties
     * are initialised. It is first read in registerFaces.
     */
    private val faceDirectory by lazy { File(filesDir, "face_recognition") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_recognition_setup_register)
        window.decorView.setOnSystemUiVisibilityChangeListener(ImmersiveModeListener(this))

        faceAdapter = FaceRecognitionAdapter(SetupFilenameHandler(this), LaunchDetectorAction(this))
        // Three registered faces per row.
        binding.successBinding.facesList.layoutManager = GridLayoutManager(this, 3)
        binding.successBinding.facesList.adapter = faceAdapter

        val intro = binding.introBinding
        // The listener fires only on changes, so the button's first state is copied from the
        // checkbox here.
        intro.btnProceed.isEnabled = intro.cbAgree.isChecked
        intro.cbAgree.setOnCheckedChangeListener { _, checked -> intro.btnProceed.isEnabled = checked }
        intro.btnSkip.setOnClickListener { finish() }
        intro.btnProceed.setOnClickListener { startCapture() }

        binding.captureBinding.btnCapture.setOnClickListener { capture() }
        // Reset clears every pose but stays on the capture step.
        binding.captureBinding.btnReset.setOnClickListener { setup_register_failed() }

        binding.successBinding.secondaryButton.setOnClickListener {
            // Retake all: clears every pose, then shows the capture step with the camera bound
            // again.
            setup_register_failed()
            startCapture()
        }
        binding.successBinding.primaryButton.setOnClickListener { registerFaces() }
        // The intro step is shown first.
        showStep(binding.introBinding.root)
    }

    private fun showStep(step: View) {
        binding.introBinding.root.visibility = View.GONE
        binding.captureBinding.root.visibility = View.GONE
        binding.successBinding.root.visibility = View.GONE
        step.visibility = View.VISIBLE
    }

    private fun startCapture() {
        showStep(binding.captureBinding.root)
        // Hides any error left from an earlier attempt.
        showErrorNotification(false, null)
        updateCaptureProgress()
        // Clears currentFaceBitmap, so a face seen before this start cannot be captured for the
        // new pose.
        prepareNextCapture()
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            cameraProvider = providerFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.captureBinding.mViewFinderBlank.surfaceProvider)
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysis.setAnalyzer(ContextCompat.getMainExecutor(this), FaceSetupImageAnalyzer(this))
            // Each start rebinds, so only one preview and one analysis stay bound.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun capture() {
        val bitmap = currentFaceBitmap
        // A press before any face is seen is ignored.
        if (!captureAllowed || capturing || bitmap == null) return
        // The face is wrapped in a reference holding the frame taken at the press, so later frames
        // replacing currentFaceBitmap do not change what is saved.
        val bitmapRef = Ref.ObjectRef<Any?>()
        bitmapRef.element = bitmap
        lifecycleScope.launch { takePhotoCoroutine(this@FaceRecognitionSetupRegisterActivity, bitmapRef) }
    }

    fun updateCaptureProgress() {
        val done = faceRecognitionSequentialMap.values.count { it != null }
        // Percent by integer division. For example, 2 of 3 poses gives 2 * 100 / 3 = 66. The map
        // always holds every FacePose key, at least CENTER, so the size is never zero.
        binding.captureBinding.progressCompletion.progress = done * 100 / faceRecognitionSequentialMap.size
        // Shown as captured/total, for example "2/3".
        binding.captureBinding.mProgressbarText.text = "$done/${faceRecognitionSequentialMap.size}"
    }

    fun prepareNextCapture() {
        currentFaceBitmap = null
        binding.captureBinding.tvCurrentFaceCapturing.text =
            getString(R.string.face_pose_instruction, FacePose.fromKey(currentFaceRecognitionTag).name.lowercase())
    }

    fun showCaptureResult(show: Boolean) {
        // true shows the result step; false returns to the capture step.
        showStep(if (show) binding.successBinding.root else binding.captureBinding.root)
    }

    fun showErrorNotification(show: Boolean, message: String?) {
        binding.captureBinding.tvErrorNotification.text = message
        binding.captureBinding.cvErrorNotification.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showProgress(show: Boolean) {
        // Both buttons are disabled while faces are registered, so Finalize or Retake cannot be
        // pressed again meanwhile.
        binding.successBinding.primaryButton.isEnabled = !show
        binding.successBinding.secondaryButton.isEnabled = !show
    }

    /** Starts the capture over from the first pose. */
    fun setup_register_failed() {
        // Keys stay and only the faces are nulled, so the pose order and the progress total do not
        // change.
        faceRecognitionSequentialMap.keys.forEach { faceRecognitionSequentialMap[it] = null }
        currentFaceRecognitionTag = FacePose.CENTER.key
        updateCaptureProgress()
        prepareNextCapture()
    }

    /** Captures again the pose whose photo file name is filename, keeping the other poses. */
    fun loadModel() {
        // A null filename, or one that no pose's getFilename matches, leaves everything as it is.
        val pose = FacePose.values().firstOrNull { it.getFilename() == filename } ?: return
        // Only this pose is cleared; the others stay captured and still count in the progress.
        faceRecognitionSequentialMap[pose.key] = null
        currentFaceRecognitionTag = pose.key
        startCapture()
    }

    private fun registerFaces() {
        showProgress(true)
        // Runs in FacePose order because the map is a LinkedHashMap; poses never captured are
        // skipped.
        faceRecognitionSequentialMap.forEach { (key, bitmap) ->
            if (bitmap != null) {
                // Each pose is registered under its key. The handler gets the face, the face
                // directory and the pose's file name.
                faceRecognitionUtil.registerFace(
                    bitmap, key,
                    RegistrationResultHandler(this, bitmap, faceDirectory, FacePose.fromKey(key).getFilename())
                )
            }
        }
        // The result is set and the screen closed right after the registerFace calls are made;
        // this method does not wait for the handlers.
        setResult(Activity.RESULT_OK)
        finish()
    }
}

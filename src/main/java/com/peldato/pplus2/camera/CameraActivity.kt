/*
 * Reads the launch extras into the flash, lens and grid settings, then waits for the
 * ProcessCameraProvider before binding a preview and an ImageCapture to the activity's lifecycle.
 * bindCamera runs again on every lens switch, and it reads the current frontCamera and flashOn
 * flags each time. takePhoto writes to a file built from the extras and passes the outcome to
 * PhotoSavedCallback. A later result under request code 1 either returns the file to the caller or
 * deletes it and re-arms the buttons. The capture buttons stay disabled from launch until a camera
 * is bound, and again while a shot is pending.
 */
package com.peldato.pplus2.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.camera.ImmersiveModeListener
import app.camera.PhotoSavedCallback
import app.ui.binding.CameraBaseBinding
import com.peldato.pplus2.migrated.R
import java.io.File

/**
 * Takes one photo into cacheDir/paramDirectory, named "paramFilePrefix_time.jpg", and returns its
 * directory and file name, after ViewImageActivity's confirmation unless
 * paramHasImageConfirmation is false.
 */
class CameraActivity : AppCompatActivity() {

    lateinit var binding: CameraBaseBinding
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var photoFile: File? = null
    private var frontCamera = false
    private var flashOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera)
        window.decorView.systemUiVisibility = 5894
        window.decorView.setOnSystemUiVisibilityChangeListener(ImmersiveModeListener(this))

        // Sets the lens used by the first bind; the change-camera button flips it afterwards.
        frontCamera = intent.getBooleanExtra("paramFrontCam", false)
        // A required flash stays on and its button is hidden.
        val flashRequired = intent.getBooleanExtra("paramIsFlashRequired", false)
        flashOn = flashRequired
        binding.flashButton.visibility = if (flashRequired) View.GONE else View.VISIBLE
        // The button is full opacity when the flash is on and half when off; the toggle below
        // keeps the same rule.
        binding.flashButton.alpha = if (flashOn) 1f else 0.5f
        binding.gridOverlay.visibility =
            if (intent.getBooleanExtra("paramUseGridOverlay", false)) View.VISIBLE else View.GONE

        binding.takePhotoButton.setOnClickListener { takePhoto() }
        binding.flashButton.setOnClickListener {
            flashOn = !flashOn
            binding.flashButton.alpha = if (flashOn) 1f else 0.5f
            // Updates the bound use case so the next shot uses the new mode without rebinding;
            // before the first bind it is null, and bindCamera picks the flag up then.
            imageCapture?.flashMode = flashMode()
        }
        binding.changeCameraButton.setOnClickListener {
            frontCamera = !frontCamera
            // Rebinding resets the zoom bar to 0 for the new lens.
            bindCamera()
        }
        binding.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Maps the bar to CameraX's 0..1 linear zoom, e.g. progress 25 of max 100 gives
                // 0.25.
                camera?.cameraControl?.setLinearZoom(progress / seekBar.max.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Keeps the user from shooting or switching before a camera is bound; bindCamera
        // re-enables both buttons.
        setCaptureEnabled(false)
        val providerFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so bindCamera can touch views.
        providerFuture.addListener({
            cameraProvider = providerFuture.get()
            bindCamera()
        }, ContextCompat.getMainExecutor(this))
    }

    private fun flashMode() = if (flashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF

    private fun bindCamera() {
        // A lens switch before the provider is ready only flips the flag, which the pending bind
        // then reads.
        val provider = cameraProvider ?: return
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
        val capture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setFlashMode(flashMode())
            .build()
        val selector = if (frontCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        // Releases the previous preview and capture before binding the newly chosen lens.
        provider.unbindAll()
        camera = provider.bindToLifecycle(this, selector, preview, capture)
        imageCapture = capture
        // Setting the bar to 0 fires onProgressChanged when it had moved, so the new camera also
        // gets zoom 0.
        binding.zoomSeekBar.progress = 0
        setCaptureEnabled(true)
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        // Blocks a second shot while this one is being saved; only a rejected photo or a rebind
        // enables the buttons again.
        setCaptureEnabled(false)
        setProgressVisible(true)
        // Without a directory extra the photo goes straight into cacheDir.
        val directory = File(cacheDir, intent.getStringExtra("paramDirectory") ?: "")
        directory.mkdirs()
        // A prefix of "shelf" gives "shelf_<millis>.jpg"; a missing prefix extra yields a name
        // starting with "null_".
        val file = File(directory, intent.getStringExtra("paramFilePrefix") + "_" + System.currentTimeMillis() + ".jpg")
        // Kept so a rejected photo can be deleted in onActivityResult.
        photoFile = file
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(this),
            PhotoSavedCallback(this, file)
        )
    }

    fun setProgressVisible(visible: Boolean) {
        findViewById<ProgressBar>(R.id.progressCamera)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCaptureEnabled(enabled: Boolean) {
        binding.takePhotoButton.isEnabled = enabled
        binding.changeCameraButton.isEnabled = enabled
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled here.
        if (requestCode != 1) return
        // A RESULT_OK without data is handled like a rejection.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The confirmed photo goes back to the caller under the same names.
            setResult(
                Activity.RESULT_OK, Intent()
                    .putExtra("resultDirectory", intent.getStringExtra("paramDirectory"))
                    .putExtra("resultFilename", data.getStringExtra("resultFilename"))
            )
            finish()
        } else {
            // A rejected photo is dropped and the camera is ready for another.
            photoFile?.delete()
            photoFile = null
            setCaptureEnabled(true)
        }
    }

    override fun onDestroy() {
        // Releases the camera when the activity goes away.
        cameraProvider?.unbindAll()
        super.onDestroy()
    }
}

/*
 * Handles the result of saving a captured photo to photoFile for the camera screen. On success it
 * hides the progress indicator, then either opens a preview for confirmation or returns the file's
 * directory and name to the caller and closes. On failure it shows a toast, logs and reports the
 * error, and turns capture back on so the user can try again.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.cloud.Analytics
import app.ui.showShortToastResource
import com.peldato.pplus2.camera.CameraActivity
import com.peldato.pplus2.camera.ViewImageActivity
import com.peldato.pplus2.migrated.R
import java.io.File
import timber.log.Timber

internal class PhotoSavedCallback(
    private val activity: CameraActivity,
    private val photoFile: File
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        activity.setProgressVisible(false)

        // Confirmation is on unless the launching intent sets this extra to false.
        if (activity.intent.getBooleanExtra("paramHasImageConfirmation", true)) {
            val intent = Intent(activity, ViewImageActivity::class.java)
                .putExtra("paramFileName", photoFile.name)
                .putExtra(
                    "paramInternalDirectory",
                    activity.intent.getStringExtra("paramDirectory")
                )
                .putExtra("paramShowControls", true)
                .putExtra("paramIsCache", true)
            // The preview is started for a result with request code 1, so the camera activity gets
            // its answer back.
            activity.startActivityForResult(intent, 1)
        } else {
            val intent = Intent()
                .putExtra(
                    "resultDirectory",
                    activity.intent.getStringExtra("paramDirectory")
                )
                .putExtra("resultFilename", photoFile.name)
            // The directory is returned as the caller supplied it, and is null if that extra was
            // missing.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    override fun onError(exception: ImageCaptureException) {
        showShortToastResource(
            activity, R.string.something_went_wrong_please_try_again
        )

        Timber.e(exception)
        Analytics.logException(exception)
        activity.setCaptureEnabled(true)
        activity.setProgressVisible(false)
    }
}

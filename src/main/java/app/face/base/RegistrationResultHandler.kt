/*
 * Handles the outcome of a model registration. On success it saves the face bitmap into the given
 * folder as name plus ".jpg" through FileUtils.saveBitmap. On failure it shows a short Snackbar
 * with the reported message, or a default text when that message is null.
 */
package app.face.base

import android.graphics.Bitmap
import app.cloud.FileUtils
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity
import com.google.android.material.snackbar.Snackbar
import java.io.File

/**
 * Class for handling the result of model registration.
 */
class RegistrationResultHandler(
    private val activity: FaceRecognitionSetupRegisterActivity,
    private val bitmap: Bitmap,
    private val file: File,
    private val name: String
) : (Boolean, String?) -> Unit {
    override fun invoke(isSuccess: Boolean, result: String?) {
        if (isSuccess) {
            FileUtils.saveBitmap(bitmap, file, name + ".jpg")
        } else {
            Snackbar.make(
                activity.binding.root,
                result ?: "Error on model registration",
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}

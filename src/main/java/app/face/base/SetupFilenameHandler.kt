/*
 * Applies a chosen model: it stores the filename given by the model's type on the activity, then
 * loads the model and hides the progress indicator, in that order.
 */
package app.face.base

import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity
import app.facerecognition.model.FaceRecognitionModel

class SetupFilenameHandler(private val activity: FaceRecognitionSetupRegisterActivity) :
    (FaceRecognitionModel) -> Unit {
    override fun invoke(model: FaceRecognitionModel) {
        activity.filename = model.type.getFilename()
        activity.loadModel()
        activity.showProgress(false)
    }
}

/*
 * Dialog button listener that finishes the setup activity, whichever button was pressed.
 */
package app.face.base

import android.content.DialogInterface
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity

class FinishOnClickListener(val activity: FaceRecognitionSetupRegisterActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}

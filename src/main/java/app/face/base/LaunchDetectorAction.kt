/*
 * Opens FaceRecognitionDetectorActivity to test a registration. It copies every value of
 * faceRecognitionSequentialMap, in the map's iteration order and nulls included, into a parcelable
 * list under "PARAM_TEST_SCAN_DATA" and adds a description text. The activity is started with
 * startActivity, so no result comes back here.
 */
package app.face.base

import android.content.Intent
import android.graphics.Bitmap
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionDetectorActivity
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity

class LaunchDetectorAction(private val activity: FaceRecognitionSetupRegisterActivity) :
    () -> Unit {
    override fun invoke() {
        val intent =
            Intent(activity, FaceRecognitionDetectorActivity::class.java)

        val scanDataList: MutableList<Bitmap?> = ArrayList()
        for ((_, value) in activity.faceRecognitionSequentialMap) {
            scanDataList.add(value)
        }

        intent.putParcelableArrayListExtra(
            "PARAM_TEST_SCAN_DATA",
            ArrayList(scanDataList)
        )
        intent.putExtra(
            "PARAM_DESCRIPTION",
            "Test your face recognition credentials"
        )
        activity.startActivity(intent)
    }
}

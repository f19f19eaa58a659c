/*
 * Dialog button listener that opens the face recognition setup register screen, starting it
 * through the owning fragment rather than through the stored context.
 */
package app.attendance.details

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity

class FaceSetupClickListener(
    private val context: Context,
    private val owner: AttendanceFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(context, FaceRecognitionSetupRegisterActivity::class.java)
        owner.startActivity(intent)
    }
}

package app.face.base

import android.os.Handler
import android.view.View
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity

/**
 * Re-enters immersive mode whenever the system bars reappear, for as long as it stays registered
 * on the activity's decor view.
 */
class ImmersiveModeListener(val activity: FaceRecognitionSetupRegisterActivity) :
    View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        // The system bars came back: hide them again after a short delay.
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            // The no-argument Handler binds to the calling thread's Looper; the 500 ms delay lets
            // the bars show briefly before they are hidden again.
            Handler().postDelayed({
                // If the activity's window is null, the delayed call does nothing.
                activity.window?.decorView?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            // Set the content to appear under the system bars so that the
                            // content doesn't resize when the system bars hide and show.
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Hide navigation bar by using STICKY IMMERSIVE flag.
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }, 500)
        }
    }
}

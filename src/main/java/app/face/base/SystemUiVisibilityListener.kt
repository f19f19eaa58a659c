package app.face.base

import android.os.Handler
import android.view.View
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionDetectorActivity

class SystemUiVisibilityListener(private val activity: FaceRecognitionDetectorActivity) :
    View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        // Re-enter immersive full screen shortly after the bars become visible
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            // Handler() binds to the looper of the thread delivering this callback; a null window
            // leaves the flags unchanged.
            Handler().postDelayed(Runnable {
                // Immersive sticky, full screen, hidden navigation and stable layout flags
                activity.window?.decorView?.systemUiVisibility = 5894
            }, 500)
        }
    }
}

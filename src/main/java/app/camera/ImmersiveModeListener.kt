package app.camera

import android.os.Handler
import android.view.View
import com.peldato.pplus2.camera.CameraActivity

/**
 * Puts the saved full-screen flags back whenever the system UI reappears, so the camera stays
 * immersive.
 */
class ImmersiveModeListener(private val activity: CameraActivity) :
    View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        // Detect when we go out of full screen.
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            // Restore the immersive full-screen flags after a short delay.
            Handler().postDelayed({
                activity.window?.decorView?.systemUiVisibility = 5894
            }, 500L)
        }
    }
}

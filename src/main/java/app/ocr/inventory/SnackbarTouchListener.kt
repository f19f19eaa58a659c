package app.ocr.inventory

import android.view.MotionEvent
import android.view.View
import com.google.android.material.snackbar.Snackbar

class SnackbarTouchListener(private val snackbar: Snackbar) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Dismiss the Snackbar as soon as the touch goes down
        if (event.action == MotionEvent.ACTION_DOWN) {
            snackbar.dismiss()
            // performClick keeps accessibility click handling in step with this touch handling.
            view.performClick()
        }
        // Leave the touch event unconsumed so it keeps propagating
        return false
    }
}

/*
 * Scrolls the detector's log view to the bottom after a detected-face log entry has been appended.
 */
package app.face.base

import android.view.View

class LogScrollRunnable(private val owner: FaceImageAnalyzer.FaceResultCallback, s: String?) : Runnable {
    override fun run() {
        owner.activity.binding.scrollView.fullScroll(
            View.FOCUS_DOWN
        )
    }
}

/*
 * Scrolls the detector's log view to the bottom after a LOGS entry has been appended.
 */
package app.face.base

import android.view.View

class ScrollToBottomRunnable(private val owner: FaceImageAnalyzer.FaceResultCallback) : Runnable {
    override fun run() {
        owner.activity.binding.scrollView.fullScroll(
            View.FOCUS_DOWN
        )
    }
}

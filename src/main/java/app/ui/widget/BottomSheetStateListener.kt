/*
 * Adapts a lambda to BottomSheetCallback. It forwards every state change to the lambda and ignores
 * slide progress, so callers need not subclass the callback.
 */
package app.ui.widget

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetStateListener(
    private val callback: (bottomSheet: View, newState: Int) -> Unit
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        callback(bottomSheet, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

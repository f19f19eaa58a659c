/*
 * Hides the soft keyboard as soon as the user starts dragging the list; settling and idle states
 * do nothing.
 */
package app.inventory.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.hideKeyboard

class DismissKeyboardOnScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            hideKeyboard(recyclerView)
        }
    }
}

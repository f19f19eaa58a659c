/*
 * Touch listener that reports every event as handled, keeping the view from processing touches
 * itself.
 */
package app.dashboard.card

import android.view.MotionEvent
import android.view.View

internal object TouchConsumer : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean = true
}

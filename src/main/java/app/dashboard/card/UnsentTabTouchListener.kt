/*
 * Returns true for every touch, consuming it so the view never reacts.
 */
package app.dashboard.card

import android.view.View

internal val UnsentTabTouchListener = View.OnTouchListener { _, _ -> true }

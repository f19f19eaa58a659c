/*
 * Consumes every touch by returning true, so the attached view never reacts.
 */
package app.dashboard.card

import android.view.View

internal val NoTouchListener = View.OnTouchListener { _, _ -> true }

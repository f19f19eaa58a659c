/*
 * Has an empty onClick, so taps on a view using it have no effect.
 */
package app.dashboard.adapters

import android.view.View

object DisabledClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }

}

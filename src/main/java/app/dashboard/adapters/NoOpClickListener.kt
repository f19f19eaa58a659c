/*
 * Has an empty onClick, so rows using it ignore every tap.
 */
package app.dashboard.adapters

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}

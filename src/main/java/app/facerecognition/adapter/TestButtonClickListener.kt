/*
 * Turns a view click into a call of the callback.
 */
package app.facerecognition.adapter

import android.view.View

class TestButtonClickListener(
    private val callback: () -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback()
    }
}

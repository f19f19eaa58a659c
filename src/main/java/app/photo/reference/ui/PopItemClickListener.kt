/*
 * Forwards a tap on a row to the callback of its PopChildAdapter, passing the PopModel bound to
 * that row.
 */
package app.photo.reference.ui

import android.view.View
import app.promo.model.PopModel

class PopItemClickListener(
    private val adapter: PopChildAdapter,
    private val item: PopModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.callback(item)
    }

}

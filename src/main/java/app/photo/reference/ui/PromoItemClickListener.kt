/*
 * Forwards a tap on a row to the callback of its PromoChildAdapter, passing the PromoModel bound
 * to that row.
 */
package app.photo.reference.ui

import android.view.View
import app.promo.model.PromoModel

class PromoItemClickListener(
    private val adapter: PromoChildAdapter,
    private val item: PromoModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.callback(item)
    }

}

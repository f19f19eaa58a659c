/*
 * Calls the given callback with the PromoHeaderModel captured for the row when that row is tapped.
 */
package app.photo.reference.ui

import android.view.View
import app.promo.model.PromoHeaderModel

class TransactionClickListener(
    private val callback: (PromoHeaderModel) -> Unit,
    private val item: PromoHeaderModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        callback(item)
    }

}

/*
 * On confirmation, the view model's current transaction is submitted to its repository, and then
 * true is posted to completed for observers.
 */
package app.promo.listeners

import android.content.DialogInterface
import com.peldato.pplus2.promo.activity.promo.PromoTransactionActivity

class PromoConfirmClickListener(
    private val activity: PromoTransactionActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.viewModel.apply {
            repository.submit(transaction)
            // postValue can be called from any thread, and observers get the value on the main
            // thread.
            completed.postValue(true)
        }
    }
}

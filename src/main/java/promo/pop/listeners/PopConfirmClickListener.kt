/*
 * On confirmation, the view model's transaction goes to its repository, and then true is posted to
 * completed, so observers can react.
 */
package promo.pop.listeners

import android.content.DialogInterface
import com.peldato.pplus2.promo.activity.pop.PopTransactionActivity

class PopConfirmClickListener(
    private val activity: PopTransactionActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.viewModel.apply {
            repository.submit(transaction)
            completed.postValue(true)
        }
    }
}

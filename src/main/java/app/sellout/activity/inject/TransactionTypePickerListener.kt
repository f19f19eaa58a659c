/*
 * List dialog handler that sets the view model's transaction type from the clicked row and then
 * closes the dialog.
 */
package app.sellout.activity.inject

import android.content.DialogInterface
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity

class TransactionTypePickerListener(private val activity: SelloutTransactionActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is the clicked row's index in transactionTypes; a null list or a null id passes
        // null to setTransactionType.
        activity.viewModel.setTransactionType(activity.viewModel.transactionTypes?.get(which)?.id?.toInt())
        dialog.dismiss()
    }
}

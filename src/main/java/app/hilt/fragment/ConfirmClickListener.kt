/*
 * Handles the dialog's confirm click: dismisses the dialog, reads the fragment's current promo
 * type, and deletes the given transaction for that type in the view model's coroutine scope.
 */
package app.hilt.fragment

import android.content.DialogInterface
import kotlinx.coroutines.launch

class ConfirmClickListener(
    private val fragment: DashboardFragment,
    private val transactionId: Long
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        val type = fragment.getPromoType()
        val viewModel = fragment.getViewModel()

        viewModel.coroutineScope.launch {
            viewModel.delete(type, transactionId)
        }
    }
}

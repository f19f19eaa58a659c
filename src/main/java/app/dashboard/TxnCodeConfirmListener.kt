/*
 * Positive-button handler for the transaction-code dialog. It launches finalizeAttendanceFormJob
 * in the view model's scope with the code captured when the dialog was built.
 */
package app.dashboard

import android.content.DialogInterface
import app.dashboard.factories.finalizeAttendanceFormJob
import kotlinx.coroutines.launch

class TxnCodeConfirmListener(
    private val owner: TxnCodeObserver,
    private val txnCode: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.activity.viewModel.apply {
            scope.launch { finalizeAttendanceFormJob(this@apply, txnCode, owner.activity) }
        }
    }
}

/*
 * Handles a tap on a cycle in the cycle-choice dialog by checking whether a transaction may be
 * created for that cycle and then creating and opening it. The view model's validateCycle returns
 * a result code. Five codes each show a snackbar message and stop the flow. Any other code leads
 * to createTransaction, which is given the current location and the stored full name. A new
 * transaction id is then opened in ShareOfShelfTransactionActivity, unless that transaction
 * already exists without detail rows.
 */
package app.inventory.compliance

import android.content.DialogInterface
import app.cloud.LocationProvider
import app.inventory.model2.Campaign
import app.ui.showSnackbar
import app.ui.showSnackbarResource
import com.peldato.pplus2.inventory.activity.ShareOfShelfTransactionActivity
import com.peldato.pplus2.inventory.fragment.ShareOfShelfMainFragment
import com.peldato.pplus2.migrated.R
import app.util.result.Result

class CycleItemClickListener(private var owner: ShareOfShelfMainFragment.CycleDialogListener) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // `which` is the index of the tapped dialog row, and it is used directly as an index into
        // getCycles(), so the dialog items must be listed in the same order as that list.
        var cycle = owner.fragment.viewModel.getCycles().get(which) as Campaign
        // Only the five codes below block creation; any other value, including null, falls through
        // to the else branch and creates a transaction.
        var result = (owner.fragment.viewModel.validateCycle(cycle) as Result.Success<String?>).value
        when (result) {
            "RESULT_HAS_APPROVED_PREVIOUS_TRANSACTION" -> {
                showSnackbarResource(owner.fragment.binding.fabMenu, R.string.approved_previous_transaction_is_required)
            }
            "RESULT_HAS_ITEMS_TO_ADD" -> {
                showSnackbarResource(owner.fragment.binding.fabMenu, R.string.no_carried_items)
            }
            "RESULT_HAS_TRANSACTION_AFTER" -> {
                showSnackbarResource(owner.fragment.binding.fabMenu, R.string.have_transaction_after_cycle)
            }
            "RESULT_CYCLE_LOCKED" -> {
                showSnackbarResource(owner.fragment.binding.fabMenu, R.string.cycle_locked)
            }
            "RESULT_HAS_TRANSACTION" -> {
                showSnackbarResource(owner.fragment.binding.fabMenu, R.string.already_have_transaction_for_cycle)
            }
            else -> {
                var transId = owner.fragment.viewModel.createTransaction(cycle,
                        LocationProvider.getLocation(owner.fragment.locationClient),
                        owner.fragment.preferences.getString("USER_FULL_NAME"))
                // A return value of -1 marks a failed creation; any other value is the id of the
                // transaction to open.
                if (transId == -1L) {
                    showSnackbar(owner.fragment.binding.fabMenu, "An error occurred")
                } else {
                    var cycleId = cycle.id
                    var storeId = owner.fragment.viewModel.getStoreId()
                    // A transaction that already exists without any detail rows cannot be opened
                    if (owner.fragment.viewModel.database.transactionShareOfShelfHeaderDao().findById(transId) != null && !owner.fragment.viewModel.database.transactionShareOfShelfDetailDao().hasDetails(transId)) {
                        showSnackbar(owner.fragment.binding.fabMenu, owner.fragment.getString(R.string.transaction_has_no_details))
                    } else {
                        // The activity receives the cycle, store and transaction ids plus the
                        // username, which defaults to an empty string when it is not stored.
                        owner.fragment.startActivity(
                                ShareOfShelfTransactionActivity.newIntent(owner.fragment.requireContext(),
                                        cycleId,
                                        storeId, transId, owner.fragment.preferences.getString("USERNAME", "")))
                    }
                }
            }
        }
        // The dialog is dismissed on every path, including after a rejection snackbar, so the user
        // must reopen it to pick another cycle.
        di.dismiss()
    }
}

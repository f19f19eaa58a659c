/*
 * Runs the same validate-then-create flow for one cycle as a suspend function. Validation and
 * transaction creation run on the IO dispatcher, while snackbars and fragment calls run on the
 * caller's context. Each path that returns normally clears the fragment's loading state, and a
 * successful creation is handed to fragment.openTransaction.
 */
package app.inventory.compliance

import app.cloud.LocationProvider
import app.inventory.model2.Campaign
import app.ui.showSnackbar
import app.ui.showSnackbarResource
import com.peldato.pplus2.inventory.fragment.ShareOfShelfMainFragment
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareOfShelfCycleTask(private var fragment: ShareOfShelfMainFragment, private var cycleItem: Campaign) {

    suspend fun run() {
        var result = withContext(Dispatchers.IO) {
            fragment.viewModel.validateCycle(cycleItem)
        }.value
        // The five codes below stop the flow; any other result, including null, continues on to
        // create a transaction.
        when (result) {
            "RESULT_HAS_APPROVED_PREVIOUS_TRANSACTION" -> {
                showSnackbarResource(fragment.binding.fabMenu, R.string.approved_previous_transaction_is_required)
                fragment.setLoading(false)
                return
            }
            "RESULT_HAS_ITEMS_TO_ADD" -> {
                showSnackbarResource(fragment.binding.fabMenu, R.string.no_carried_items)
                fragment.setLoading(false)
                return
            }
            "RESULT_HAS_LOCKED_TRANSACTION" -> {
                showSnackbarResource(fragment.binding.fabMenu, R.string.delete_lock_transaction_before_creating)
                fragment.setLoading(false)
                return
            }
            "RESULT_HAS_TRANSACTION_AFTER" -> {
                showSnackbarResource(fragment.binding.fabMenu, R.string.have_transaction_after_cycle)
                fragment.setLoading(false)
                return
            }
            "RESULT_HAS_TRANSACTION" -> {
                showSnackbarResource(fragment.binding.fabMenu, R.string.already_have_transaction_for_cycle)
                fragment.setLoading(false)
                return
            }
        }
        // The location lookup and the preference read also run on the IO dispatcher, because they
        // sit inside this block.
        var transId = withContext(Dispatchers.IO) {
            fragment.viewModel.createTransaction(cycleItem,
                    LocationProvider.getLocation(fragment.locationClient),
                    fragment.preferences.getString("USER_FULL_NAME"))
        }
        // Loading is cleared before the outcome is checked, so the indicator stops both on success
        // and on a -1 failure.
        fragment.setLoading(false)
        if (transId == -1L) {
            showSnackbar(fragment.binding.fabMenu, "An error occurred")
        } else {
            // The arguments are passed in this order: transaction id first, then cycle id, then
            // store id.
            fragment.openTransaction(transId, cycleItem.id, fragment.viewModel.getStoreId())
        }

    }

}

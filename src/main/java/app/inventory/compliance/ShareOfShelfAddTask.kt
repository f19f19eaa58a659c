/*
 * Decides what happens when the user asks to add a share-of-shelf transaction. On the IO
 * dispatcher it validates the new transaction, works out whether backdating applies and looks up
 * the seeded campaign of type 4 for a default date. Back on the caller's dispatcher it does one of
 * three things. It reports a missing campaign or a validation code as a snackbar and clears
 * loading. It may open the backdate picker. Otherwise it starts ShareOfShelfCycleTask on the main
 * thread. Because views are touched after withContext, run must be called from the main thread.
 */
package app.inventory.compliance

import app.util.toString
import app.ui.showSnackbarResource
import app.inventory.model2.Campaign
import app.util.result.Result
import com.peldato.pplus2.inventory.fragment.ShareOfShelfMainFragment
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareOfShelfAddTask(private val fragment: ShareOfShelfMainFragment) {

    companion object {
        private const val SOS_BACKDATE_RANGE = "SOS_BACKDATE_RANGE"
    }

    suspend fun run() {

        // These are vars declared outside the IO block because they are written inside it and read
        // after it returns.
        var result: Result<*>? = null
        var isBackDateAdding = false
        var selectedCriteria: Campaign? = null

        withContext(Dispatchers.IO) {

            result = fragment.viewModel.validateNewTransaction()

            fragment.viewModel.run {
                // Backdating applies only when the configured range (default 31) is positive,
                // attendance is not required, and the count of selectable dates is not exactly
                // one. For example, range 31, no attendance and 5 dates gives true, while a single
                // date goes straight to the cycle task.
                isBackDateAdding = database.configDao().getInt(SOS_BACKDATE_RANGE, 31) > 0 && !isAttendanceRequired() && getSelectableDates().size != 1

                // Today's date in yyyy-MM-dd form is the fallback date.
                val siteId = clock.now().date.toString("yyyy-MM-dd")
                // when attendance is required, prefer the attendance date of the current store
                val defaultSeededDate =
                    if (!isAttendanceRequired()) siteId
                    else with (storeSession.getStoreId()) {
                        // The latest attendance-in date is used only when it belongs to the
                        // current store; a missing record or another store's record falls back to
                        // today.
                        attendanceSource.attendanceDao().getLatestAttendanceIn()?.run {
                            when (storeId == this@with) {
                                true -> attendanceDate
                                else -> null
                            } ?: siteId
                        } ?: siteId
                    }

                selectedCriteria = database.campaignDao().findByTypeAndDate(4, defaultSeededDate)
            }
        }

        // With no campaign found, a no-seeded-calendar snackbar is shown and the task stops before
        // the validation result is read.
        selectedCriteria ?: let {
            fragment.binding.rootLayout.showSnackbarResource(R.string.no_seeded_calendar)
            fragment.showLoading(false)
            return
        }

        // On a failed result nothing is shown and loading is turned off.
        if (!result!!.isSuccess()) {
            // The `!!` relies on validateNewTransaction always having set result inside the IO
            // block.
            fragment.showLoading(false)
            return
        }

        if (result!!.isSuccess()) {

            // A successful result carries a string code. Each known code shows its message and
            // clears loading, and RESULT_DO_NOTHING leaves the screen as it is. Any other value,
            // null included, goes on to adding; a non-string value makes the cast throw.
            val criteria = result!!.value as String?
            when (criteria) {
                "RESULT_NO_MAPPED_PRODUCTS" -> {
                    fragment.binding.rootLayout.showSnackbarResource(R.string.store_has_no_mapped_products)
                    fragment.showLoading(false)
                }
                "RESULT_DRAFT" -> {
                    fragment.binding.rootLayout.showSnackbarResource(R.string.mark_all_as_done)
                    fragment.showLoading(false)
                }
                "RESULT_NO_UOMS" -> {
                    fragment.binding.rootLayout.showSnackbarResource(R.string.items_has_no_uom)
                    fragment.showLoading(false)
                }
                "RESULT_HAS_LOCKED_TRANSACTION" -> {
                    fragment.binding.rootLayout.showSnackbarResource(R.string.delete_lock_transaction_before_creating)
                    fragment.showLoading(false)
                }
                "RESULT_NO_CYCLES" -> {
                    fragment.binding.rootLayout.showSnackbarResource(R.string.no_cycles_in_range)
                    fragment.showLoading(false)
                }
                "RESULT_NO_STORE_SELECTED" -> {
                    fragment.binding.rootLayout.showSnackbarResource(R.string.no_store_selected)
                    fragment.showLoading(false)
                }
                "RESULT_DO_NOTHING" -> { }
                "RESULT_HAS_NO_ATTENDANCE" -> {
                    fragment.binding.rootLayout.showSnackbarResource(R.string.no_time_in_before_creating_transaction)
                    fragment.showLoading(false)
                }
                else -> {
                    // When backdating, loading is cleared and the picker opens only if at least
                    // one selectable date exists; with none, nothing further happens.
                    if (isBackDateAdding) {
                        fragment.showLoading(false)
                        fragment.viewModel.let {
                            if (it.getSelectableDates().isNotEmpty()) {
                                it.showBackdatePicker.value = true
                            }
                        }
                    } else {
                        // The cycle task runs in GlobalScope on the main dispatcher, not in any
                        // fragment lifecycle scope; selectedCriteria is non-null here because of
                        // the earlier check.
                        GlobalScope.launch(Dispatchers.Main) {
                            ShareOfShelfCycleTask(fragment, selectedCriteria!!).run()
                        }
                    }
                }
            }
        }
    }
}

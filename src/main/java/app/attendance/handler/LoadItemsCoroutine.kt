/*
 * Shows the progress bar, marks the load as started, then runs LoadStoreCoroutine on the IO
 * dispatcher with the view model, filter value, keyword and flags.
 */
package app.attendance.handler

import android.view.View
import app.attendance.formdue.LoadStoreCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadItemsCoroutine(val setup: SetupAdapterCoroutine) {
    suspend fun invokeSuspend() {
        val activity = setup.loadIntent.prepare.activity
        activity.binding.progressBar.visibility = View.VISIBLE
        activity.binding.recyclerSelectItem.visibility = View.GONE
        // Must be set before the query so ItemsObserver begins applying emitted lists; until then
        // it ignores them.
        activity.loadStarted = true
        withContext(Dispatchers.IO) {
            activity.let {
                LoadStoreCoroutine(
                    it.viewModel, 
                    setup.chainId, 
                    activity.keyword, 
                    setup.showSchedule, 
                    setup.showDeviation
                ).invoke()
            }
        }
    }
}

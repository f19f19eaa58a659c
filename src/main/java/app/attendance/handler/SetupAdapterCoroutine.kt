/*
 * Wires the activity's recycler to a new adapter, subscribes to the view model's items, then
 * starts loading in the activity's lifecycle scope.
 */
package app.attendance.handler

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.list.BasicListAdapter2 as StoreAdapter
import kotlinx.coroutines.launch

class SetupAdapterCoroutine(
    val loadIntent: LoadIntentParamsCoroutine,
    val showSchedule: Boolean,
    val showReliever: Boolean,
    val chainId: Int,
    val showDeviation: Boolean
) {
    /**
     * Runs on the main thread, which LiveData.observe requires and which view changes need.
     */
    fun invokeSuspend() {
        val activity = loadIntent.prepare.activity
        activity.adapter = StoreAdapter(showSchedule, showReliever, StoreSelectionCallback(this))
        activity.binding.recyclerSelectItem.adapter = activity.adapter
        activity.binding.recyclerSelectItem.setHasFixedSize(true)
        activity.binding.recyclerSelectItem.layoutManager = LinearLayoutManager(activity)
        val viewModel = activity.viewModel
        // Observation is bound to the activity, so it stops when the activity is destroyed.
        viewModel.items.observe(activity, ItemsObserver(this))
        activity.lifecycleScope.launch {
            LoadItemsCoroutine(this@SetupAdapterCoroutine).invokeSuspend()
        }
    }
}

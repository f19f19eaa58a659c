/*
 * Reads the launch intent's display flags and inventory filter, then builds and runs the adapter
 * setup on the main thread.
 */
package app.attendance.handler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadIntentParamsCoroutine(val prepare: PrepareSelectStoreCoroutine) {
    suspend fun invokeSuspend() {
        val activity = prepare.activity
        // Absent flags default to true and an absent filter to 0.
        val showSchedule = activity.intent.getBooleanExtra("showSchedule", true)
        val showReliever = activity.intent.getBooleanExtra("showReliever", true)
        val showDeviation = activity.intent.getBooleanExtra("showDeviation", true)
        val filterInventoryFrom = activity.intent.getIntExtra("paramFilterInventoryFrom", 0)
        withContext(Dispatchers.Main) {
            // The filter value fills the chainId parameter.
            SetupAdapterCoroutine(this@LoadIntentParamsCoroutine, showSchedule, showReliever, filterInventoryFrom, showDeviation).invokeSuspend()
        }
    }
}

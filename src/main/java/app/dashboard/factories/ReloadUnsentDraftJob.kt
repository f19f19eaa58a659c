/*
 * Refreshes the dashboard view model's unsent and draft counts on an IO dispatcher thread.
 */
package app.dashboard.factories

import com.peldato.pplus2.dashboard.viewmodel.DashboardViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

public suspend fun reloadUnsentDraftJob(model: DashboardViewModel) {
    withContext(Dispatchers.IO) {
        // postValue is used because this block runs off the main thread.
        model.unsentData.postValue(model.countsProvider.getCounts())
        model.draftList.postValue(model.countsSource.getCounts())
    }
}

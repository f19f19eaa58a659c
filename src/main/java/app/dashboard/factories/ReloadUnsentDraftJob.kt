package app.dashboard.factories

import com.peldato.pplus2.dashboard.viewmodel.DashboardViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Refreshes only the unsent and draft counts, leaving the visit counts unchanged.
 */
public suspend fun reloadUnsentDraftJob(model: DashboardViewModel) {
    withContext(Dispatchers.IO) {
        model.unsentCount.setValue(model.unsentData.count())
        model.draftCount.setValue(model.draftData.count())
    }
}

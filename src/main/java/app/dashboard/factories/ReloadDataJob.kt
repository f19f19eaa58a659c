package app.dashboard.factories

import com.peldato.pplus2.dashboard.viewmodel.DashboardViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

public suspend fun reloadDataJob(model: DashboardViewModel) {
    // Every step below runs inside withContext(Dispatchers.IO), and this function returns only after all of
    // them finish.
    withContext(Dispatchers.IO) {
        // The date is read once, so all five visit counts use the same date.
        model.dateProvider.lastVisitedDate.apply {
            model.plannedVisits.setValue(model.visitStats.planned(this))
            model.completedVisits.setValue(model.visitStats.completed(this))
            model.pendingVisits.setValue(model.visitStats.pending(this))
            model.missedVisits.setValue(model.visitStats.missed(this))
            model.totalVisits.setValue(model.visitStats.total(this))
            model.loadPerformance()
            model.unsentCount.setValue(model.unsentData.count())
            model.draftCount.setValue(model.draftData.count())
        }
    }
}

package app.dashboard.factories

import com.peldato.pplus2.dashboard.viewmodel.DashboardViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.util.Date

public suspend fun reloadDataJob(model: DashboardViewModel) {
    // Every step below runs inside withContext(Dispatchers.IO), and this function returns only after all of
    // them finish.
    withContext(Dispatchers.IO) {
        // The date is read once, so all five performance figures use the same date.
        (model.pageController.getCurrentTime() ?: Date()).apply {
            model.dailyPerformance.postValue(model.performanceSummarySource.getDailyPerformance(this))
            model.weeklyRate.postValue(model.performanceSummarySource.getWeeklyRate(this))
            model.weeklyReach.postValue(model.performanceSummarySource.getWeeklyReach(this))
            model.monthlyRate.postValue(model.performanceSummarySource.getMonthlyRate(this))
            model.monthlyReach.postValue(model.performanceSummarySource.getMonthlyReach(this))
            model.activityItems.postValue(model.loadActivityCard())
            model.unsentData.postValue(model.countsProvider.getCounts())
            model.draftList.postValue(model.countsSource.getCounts())
        }
    }
}

package app.dashboard.factories

import com.peldato.pplus2.dashboard.viewmodel.DashboardPerformanceViewModel
import java.util.Date

/**
 * Generates a list of store visits that has met the visitation criteria and
 * passes the result to [DashboardPerformanceViewModel.updateVisitedReach].
 *
 * @param startDate The first date of the range.
 * @param endDate The last date of the range.
 *
 * @see DashboardPerformanceViewModel.generateStoreVisitOnDate
 */
public suspend fun visitedReachLoadJob(model: DashboardPerformanceViewModel, startDate: Date, endDate: Date) {
    // Same filtering as visitedRateLoadJob, but the complete visits go to updateVisitedReach.
    return model.updateVisitedReach(
        model.generateStoreVisitOnDate(startDate, endDate).filter {
            model.isVisitComplete(it)
        }
    )
}

package app.dashboard.factories

import com.peldato.pplus2.dashboard.viewmodel.DashboardPerformanceViewModel
import java.util.Date

/**
 * Generates a list of store visits that has met the visitation criteria and
 * passes the result to [DashboardPerformanceViewModel.updateVisitedRate].
 *
 * @param startDate The first date of the range.
 * @param endDate The last date of the range.
 *
 * @see DashboardPerformanceViewModel.generateStoreVisitOnDate
 */
public suspend fun visitedRateLoadJob(model: DashboardPerformanceViewModel, startDate: Date, endDate: Date) {
    // Only visits that pass isVisitComplete reach updateVisitedRate; an empty range or no complete
    // visits passes an empty list.
    return model.updateVisitedRate(
        model.generateStoreVisitOnDate(startDate, endDate).filter {
            model.isVisitComplete(it)
        }
    )
}

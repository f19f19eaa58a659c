/*
 * Passes to updateRateVisits only those visits in the range that isVisited rejects, keeping their
 * order.
 */
package app.dashboard.factories

import com.peldato.pplus2.dashboard.viewmodel.DashboardPerformanceViewModel
import java.util.Date

suspend fun loadNotVisitedRate(viewModel: DashboardPerformanceViewModel, fromDate: Date, toDate: Date) {
    val rateVisits = viewModel.getVisitsInRange(fromDate, toDate)
        .filter { !viewModel.isVisited(it) }
    viewModel.updateRateVisits(rateVisits)
}

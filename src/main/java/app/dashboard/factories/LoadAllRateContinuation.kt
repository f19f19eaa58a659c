/*
 * Fetches every visit between fromDate and toDate and passes the list unfiltered to
 * updateRateVisits.
 */
package app.dashboard.factories

import com.peldato.pplus2.dashboard.viewmodel.DashboardPerformanceViewModel
import java.util.Date

suspend fun loadAllRate(viewModel: DashboardPerformanceViewModel, fromDate: Date, toDate: Date) {
    val list = viewModel.getVisitsInRange(fromDate, toDate)
    viewModel.updateRateVisits(list)
}

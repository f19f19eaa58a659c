/*
 * Sends to updateReachVisits the unvisited entries in a date range whose store has no visited
 * entry in the same range.
 */
package app.dashboard.factories

import com.peldato.pplus2.dashboard.viewmodel.DashboardPerformanceViewModel
import java.util.Date

suspend fun loadNotVisitedReach(viewModel: DashboardPerformanceViewModel, fromDate: Date, toDate: Date) {
    val visitedStoreIds = viewModel.getVisitsInRange(fromDate, toDate)
        .mapNotNull { if (viewModel.isVisited(it)) it.storeId else null }

    // For example, store 7 with one visited and one unvisited entry contributes nothing here.
    val list = viewModel.getVisitsInRange(fromDate, toDate)
        .filter { !viewModel.isVisited(it) }.filter { it.storeId !in visitedStoreIds }

    viewModel.updateReachVisits(list)
}

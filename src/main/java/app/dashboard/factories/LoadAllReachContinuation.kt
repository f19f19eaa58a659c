/*
 * Builds the reach list for a date range. It lists visited entries first, then unvisited entries
 * for stores that have no visited entry in that range.
 */
package app.dashboard.factories

import com.peldato.pplus2.dashboard.viewmodel.DashboardPerformanceViewModel
import java.util.Date

suspend fun loadAllReach(viewModel: DashboardPerformanceViewModel, fromDate: Date, toDate: Date) {
    val allVisits = viewModel.getVisitsInRange(fromDate, toDate)

    val visited = allVisits.filter { viewModel.isVisited(it) }
    val visitedStoreIds = visited.map { it.storeId }

    // For example, store 7 with one visited and one unvisited entry appears only through its
    // visited entry.
    val notVisited =
        allVisits.filter { !viewModel.isVisited(it) && it.storeId !in visitedStoreIds }

    val list = visited + notVisited

    viewModel.updateReachVisits(list)
}

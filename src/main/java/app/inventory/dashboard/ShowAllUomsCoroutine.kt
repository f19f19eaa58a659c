/*
 * Runs as a suspend function value for the view model's UOM check. It returns true for every item
 * id and reads nothing from the database.
 */
package app.inventory.dashboard

import android.app.Application
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** Body of DashboardInventoryDetailViewModel.isShowAllUoms. */
internal class ShowAllUomsCoroutine(private val viewModel: DashboardInventoryDetailViewModel, val itemId: Long) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val application: Application = viewModel.app
        // All UOMs are always shown.
        return true
    }
}

package app.inventory.dashboard

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** The backdating range in days (INVENTORY_BACKDATE_RANGE of the inventory database, as the inventory list reads it) that InventoryBackdatingCoroutine reads. */
internal class InventoryBackdateRangeLoader(private val viewModel: DashboardInventoryDetailViewModel) : suspend (CoroutineScope) -> Int {
    override suspend operator fun invoke(scope: CoroutineScope): Int =
        viewModel.invDb.preferences.getInt("INVENTORY_BACKDATE_RANGE", 7)
}

package app.inventory.dashboard

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** The backdating range in days (setting INVENTORY_BACKDATE_RANGE) that InventoryBackdatingCoroutine reads. */
internal class InventoryBackdateRangeLoader(private val viewModel: DashboardInventoryDetailViewModel) : suspend (CoroutineScope) -> Int {
    override suspend operator fun invoke(scope: CoroutineScope): Int =
        viewModel.pplusDb.settingDao().getSettingInt("INVENTORY_BACKDATE_RANGE", 7)
}

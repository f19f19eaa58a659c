package app.inventory.dashboard

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** The backdating range in days (NEAR_EXPIRY_BACKDATE_RANGE of the inventory database, as the near-expiry list reads it) that NearExBackdatingCoroutine reads. */
internal class NearExBackdateRangeLoader(private val viewModel: DashboardInventoryDetailViewModel) : suspend (CoroutineScope) -> Int {
    override suspend operator fun invoke(scope: CoroutineScope): Int =
        viewModel.invDb.preferences.getInt("NEAR_EXPIRY_BACKDATE_RANGE", 7)
}

package app.inventory.dashboard

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The share-of-shelf backdating range (setting SOS_BACKDATE_RANGE of the inventory database, 31
 * when unset, as the share-of-shelf list reads it) that SosBackdatingCoroutine reads.
 */
internal class SosBackdateRangeLoader(private val viewModel: DashboardInventoryDetailViewModel) : suspend (CoroutineScope) -> Int {
    override suspend operator fun invoke(scope: CoroutineScope): Int =
        viewModel.invDb.preferences.getInt("SOS_BACKDATE_RANGE", 31)
}

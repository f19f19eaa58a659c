package app.inventory.dashboard

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** The backdating range in days (setting NEAR_EXPIRY_BACKDATE_RANGE) that NearExBackdatingCoroutine reads. */
internal class NearExBackdateRangeLoader(private val viewModel: DashboardInventoryDetailViewModel) : suspend (CoroutineScope) -> Int {
    override suspend operator fun invoke(scope: CoroutineScope): Int =
        viewModel.pplusDb.settingDao().getSettingInt("NEAR_EXPIRY_BACKDATE_RANGE", 7)
}

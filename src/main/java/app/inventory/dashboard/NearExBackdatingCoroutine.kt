/*
 * Reports whether near-expiry backdating is enabled. It loads its backdate range on the IO
 * dispatcher and treats any positive range as on.
 */
package app.inventory.dashboard

import kotlinx.coroutines.Dispatchers
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Body of DashboardInventoryDetailViewModel.isNearExBackdatingEnabled. */
internal class NearExBackdatingCoroutine(private val viewModel: DashboardInventoryDetailViewModel) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val nearExRange = withContext(Dispatchers.IO, NearExBackdateRangeLoader(viewModel))
        // A range of 1 or more gives true; 0 or below gives false.
        return nearExRange > 0
    }
}

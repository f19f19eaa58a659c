/*
 * Reports whether share-of-shelf backdating is enabled. It loads its backdate range on the IO
 * dispatcher and treats any positive range as on.
 */
package app.inventory.dashboard

import kotlinx.coroutines.Dispatchers
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Body of DashboardInventoryDetailViewModel.isSosBackdatingEnabled. */
internal class SosBackdatingCoroutine(private val viewModel: DashboardInventoryDetailViewModel) : suspend (CoroutineScope) -> Boolean {

    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val sosRange = withContext(Dispatchers.IO, SosBackdateRangeLoader(viewModel))
        // A range of 1 or more gives true; 0 or below gives false.
        return sosRange > 0
    }
}

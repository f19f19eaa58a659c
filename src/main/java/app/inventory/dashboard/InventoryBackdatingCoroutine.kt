/*
 * Reports whether inventory backdating is enabled. It loads the backdate range on the IO
 * dispatcher and treats any positive range as on.
 */
package app.inventory.dashboard

import kotlinx.coroutines.Dispatchers
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Body of DashboardInventoryDetailViewModel.isInventoryBackdatingEnabled. */
internal class InventoryBackdatingCoroutine(private val viewModel: DashboardInventoryDetailViewModel) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val inventoryRange = withContext(Dispatchers.IO, InventoryBackdateRangeLoader(viewModel))
        // A range of 3 gives true; 0 or any negative value gives false.
        return inventoryRange > 0
    }
}

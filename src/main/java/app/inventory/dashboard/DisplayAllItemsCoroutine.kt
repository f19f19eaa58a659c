/*
 * Runs as a suspend function value on a coroutine scope. It answers whether all items are
 * displayed for one item id by passing the view model's app and that id to InventoryUtils.
 */
package app.inventory.dashboard

import app.inventory.InventoryUtils
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** Body of DashboardInventoryDetailViewModel.isDisplayAllItems. */
internal class DisplayAllItemsCoroutine(private val viewModel: DashboardInventoryDetailViewModel, val itemId: Long) : suspend (CoroutineScope) -> Boolean {

    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        return InventoryUtils.isDisplayAllItems(viewModel.app, itemId)
    }
}

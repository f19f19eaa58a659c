/*
 * Handles taps on an inventory item: while the fragment isn't busy, it launches a coroutine in the
 * view model's scope that creates a ViewTransactionCoroutine for the tapped item; taps made while
 * busy are dropped.
 */
package app.inventory.factory

import androidx.lifecycle.viewModelScope
import com.peldato.pplus2.inventory.inventory.InventoryFragment
import com.peldato.pplus2.inventory.inventory.InventoryViewModel
import app.cache.model2.Item
import kotlinx.coroutines.launch

class ItemClickLambda(private val fragment: InventoryFragment) : (Item) -> Unit {
    override fun invoke(item: Item) {
        if (!fragment.isBusy()) {
            val viewModel: InventoryViewModel = fragment.viewModel
            viewModel.viewModelScope.launch { ViewTransactionCoroutine(viewModel, item) }
        }
    }
}

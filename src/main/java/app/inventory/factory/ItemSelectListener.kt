/*
 * Adapter click callback: unless the fragment is busy, it launches a coroutine in the view model's
 * scope that creates a ValidateDeleteCoroutine for the clicked item.
 */
package app.inventory.factory

import androidx.lifecycle.viewModelScope
import app.inventory.adapter.ItemClickCallback
import app.inventory.adapter.ItemViewHolder
import com.peldato.pplus2.inventory.inventory.InventoryFragment
import app.cache.model2.Item
import kotlinx.coroutines.launch

class ItemSelectListener(private val fragment: InventoryFragment) : ItemClickCallback {
    override fun onItemClick(holder: ItemViewHolder?, position: Int) {
        if (!fragment.isBusy()) {
            val viewModel = fragment.viewModel
            // The position must be valid for the adapter's current list, or the lookup throws.
            val item = fragment.adapter.currentList[position] as Item
            viewModel.viewModelScope.launch { ValidateDeleteCoroutine(viewModel, item) }
        }
    }
}

/*
 * Copies each observed value into the view model's transactions; null clears it, and a value that
 * isn't a List fails the cast.
 */
package app.inventory.factory

import androidx.lifecycle.Observer
import app.cache.model2.Item
import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class InventoryListBinder<T : Any?>(private val viewModel: InventoryViewModel) : Observer<T> {
    override fun onChanged(o: T) {
        @Suppress("UNCHECKED_CAST")
        viewModel.transactions.value = o as List<Item>?
    }
}

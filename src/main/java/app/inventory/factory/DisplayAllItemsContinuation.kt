/*
 * Asks InventoryUtils, with the view model's app, whether all items are displayed for this id.
 */
package app.inventory.factory

import app.inventory.InventoryUtils
import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class DisplayAllItemsContinuation(private val viewModel: InventoryViewModel, private val id: Long) {
    suspend operator fun invoke(): Boolean {
        return InventoryUtils.isDisplayAllItems(viewModel.app, id)
    }
}

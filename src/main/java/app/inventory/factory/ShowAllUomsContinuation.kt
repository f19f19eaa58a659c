/*
 * Answers true for any view model and id, so callers always get the show-all-UOMs flag set.
 */
package app.inventory.factory

import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class ShowAllUomsContinuation(private val viewModel: InventoryViewModel, private val id: Long) {
    suspend operator fun invoke(): Boolean {
        return true
    }
}

/*
 * Reads the INVENTORY_BACKDATE_RANGE setting as an integer, with 31 passed as the default.
 */
package app.inventory.factory

import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class BackdateRangeCoroutine(private val viewModel: InventoryViewModel) {
    suspend operator fun invoke() =
        viewModel.db.settingDao()
            .getInt("INVENTORY_BACKDATE_RANGE", 31)
}

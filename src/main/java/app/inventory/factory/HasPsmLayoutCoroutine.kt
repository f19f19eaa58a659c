/*
 * Yields true only when the config DAO's HAS_PSM_LAYOUT integer equals 1, with 0 passed as the
 * default.
 */
package app.inventory.factory

import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class HasPsmLayoutCoroutine(private val viewModel: InventoryViewModel) {
    suspend operator fun invoke(): Boolean {
        return viewModel.pplusDb.configDao()
            .getInt("HAS_PSM_LAYOUT", 0) ==
                1
    }
}

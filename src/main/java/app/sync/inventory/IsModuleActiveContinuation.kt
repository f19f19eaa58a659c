package app.sync.inventory

import com.peldato.pplus2.sync.InventoryUpdateService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks whether a particular module is marked active in the local module table.
 */
internal suspend fun InventoryUpdateService.isModuleActive(moduleName: String): Boolean {
    // Runs the lookup on the IO dispatcher, so the caller's thread is not blocked.
    return withContext(Dispatchers.IO) {
        db.userMatrixDao().isEnabled(moduleName)
    }
}

/*
 * Finds the cycle for the current inventory tab whose code is today's date as yyyy-MM-dd. When
 * attendance inventory is enabled and the latest time-in belongs to the current store, its
 * attendance date is used instead.
 */
package app.inventory.factory

import app.inventory.model2.Campaign
import app.util.formatDateDefault
import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class CurrentCycleCoroutine(private val viewModel: InventoryViewModel) {
    suspend operator fun invoke(): Campaign? {
        var currentCycleDate = formatDateDefault(viewModel.timeProvider.now().date, "yyyy-MM-dd")
        if (viewModel.isAttendanceInventoryEnabled()) {
            // A missing owner becomes 0, so only an attendance with storeId 0 would match.
            val storeId = viewModel.ownerId ?: 0L
            val lastAttendance = viewModel.pplusDb.attendanceDao().latestAttendanceIn
            val attendanceDate = if (lastAttendance != null && lastAttendance.storeId == storeId)
                lastAttendance.attendanceDate else null

            if (attendanceDate != null) {
                currentCycleDate = attendanceDate
            }
        }

        return viewModel.db.cycleDao()
            .findByCodeAndId(currentCycleDate, viewModel.inventoryTabId)
    }
}

/*
 * Switches to the Default dispatcher and runs SosCycleLockCheck with this holder's view model,
 * cycle and item.
 */
package com.peldato.pplus2.inventory.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SosCycleSelected(
    val viewModel: DashboardInventoryDetailViewModel,
    val cycleId: Long,
    val itemId: Long
) {
    suspend fun invoke() {
        withContext(Dispatchers.Default) {
            SosCycleLockCheck(this@SosCycleSelected).invoke()
        }
    }
}

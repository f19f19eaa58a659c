/*
 * Moves onto the Default dispatcher and hands this holder's view model, cycle and item to
 * NearExpiryLockCheck for vetting.
 */
package com.peldato.pplus2.inventory.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NearExpiryCycleSelected(
    val viewModel: DashboardInventoryDetailViewModel,
    val cycleId: Long,
    val itemId: Long
) {
    suspend fun invoke() {
        withContext(Dispatchers.Default) {
            NearExpiryLockCheck(this@NearExpiryCycleSelected).invoke()
        }
    }
}

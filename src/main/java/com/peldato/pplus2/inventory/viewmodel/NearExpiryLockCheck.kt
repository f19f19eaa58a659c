/*
 * Vets a near-expiry cycle selection through ordered guards and calls handleNearExpiryApproval
 * only when all of them pass. The guards are a transaction on the cycle, a transaction after it,
 * an unapproved previous transaction when approval is required, and the lock-window test on the
 * cycle end date. A failing guard posts one localized message to messageLiveData and returns,
 * skipping the rest.
 */
package com.peldato.pplus2.inventory.viewmodel

import app.ui.util.LockingDateUtils
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NearExpiryLockCheck(private val parent: NearExpiryCycleSelected) {
    suspend fun invoke() {
        val viewModel = parent.viewModel
        val cycleId = parent.cycleId
        val itemId = parent.itemId

        // 1. Check if a transaction already exists for the selected cycle
        val hasTransaction = viewModel.hasTransactionForCycle(cycleId, itemId)
        if (hasTransaction) {
            val msg = viewModel.app!!.getString(R.string.already_have_transaction_for_cycle)
            // postValue is used rather than setValue because NearExpiryCycleSelected runs this off
            // the main thread on Dispatchers.Default.
            viewModel.messageLiveData.postValue(msg)
            return
        }

        // 2. Check if a transaction exists after the selected cycle
        val hasTransactionAfter = viewModel.hasTransactionAfterCycle(cycleId, itemId)
        if (hasTransactionAfter) {
            val msg = viewModel.app!!.getString(R.string.have_transaction_after_cycle)
            viewModel.messageLiveData.postValue(msg)
            return
        }

        // 3. Check if approval is required
        val needApproval = withContext(Dispatchers.Default) {
            viewModel.isNearExApprovalRequired(itemId)
        }

        if (needApproval) {
            val approved = viewModel.isPreviousTransactionApproved(cycleId, itemId)
            if (!approved) {
                val msg =
                    viewModel.app!!.getString(R.string.approved_previous_transaction_is_required)
                viewModel.messageLiveData.postValue(msg)
                return
            }
        }

        // 4. Refuse the cycle when its end date falls inside the configured lock window
        val locking = viewModel.isLockingEnabled()
        // Missing preferences fall back to zero days and a null time, which are passed to
        // LockingDateUtils unchanged.
        val lockDays = viewModel.invDb.preferences.getInt("NEAR_EXPIRY_LOCK_NUMBER_DAYS", 0)
        val lockTime = viewModel.invDb.preferences.getString("NEAR_EXPIRY_LOCK_TIME_OF_DAY", null)
        val cycle = viewModel.invDb.cycleDao.getCycle(cycleId)
        // Throws if no cycle row exists for cycleId.
        val cycleEndDateString = cycle!!.endDate


        val isDateInFuture1 = LockingDateUtils.isDateNotInFuture(locking, lockDays, lockTime, cycleEndDateString)
        // True means the cycle is refused, so handleNearExpiryApproval below is reached only when
        // this is false.
        if (isDateInFuture1) {
            val lockmsg = viewModel.app!!.getString(R.string.cycle_locked)
            viewModel.messageLiveData.postValue(lockmsg)
            return
        }
        viewModel.handleNearExpiryApproval(cycleId, itemId)
    }
}

/*
 * Applies the same ordered guards as the near-expiry flow to an SOS cycle selection. It asks
 * isSosApprovalRequired and reads the SOS_ lock preferences instead, and finishes with
 * handleSosApproval when nothing blocks. Each blocking guard posts a single localized message to
 * messageLiveData and stops, so later guards are not evaluated after a failure.
 */
package com.peldato.pplus2.inventory.viewmodel

import app.ui.util.LockingDateUtils
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SosCycleLockCheck(private val parent: SosCycleSelected) {
    suspend fun invoke() {
        val viewModel = parent.viewModel
        val cycleId = parent.cycleId
        val itemId = parent.itemId

        // 1. Check if a transaction already exists for the selected cycle
        val hasTransaction = viewModel.hasTransactionForCycle(cycleId, itemId)
        if (hasTransaction) {
            val msg = viewModel.app!!.getString(R.string.already_have_transaction_for_cycle)
            // The caller in SosCycleSelected runs this on Dispatchers.Default, where LiveData's
            // setValue is not allowed, hence postValue.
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
            viewModel.isSosApprovalRequired(itemId)
        }

        if (needApproval) {
            // Queried only when approval is required, so an unapproved previous transaction blocks
            // the selection only in that case.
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
        // With no stored values, zero days and a null time go to LockingDateUtils as they are.
        val lockDays = viewModel.invDb.preferences.getInt("SOS_LOCK_NUMBER_DAYS", 0)
        val lockTime = viewModel.invDb.preferences.getString("SOS_LOCK_TIME_OF_DAY", null)
        val cycle = viewModel.invDb.cycleDao.getCycle(cycleId)
        // A cycleId with no matching cycle throws NullPointerException here.
        val cycleEndDateString = cycle!!.endDate
        val isDateInFuture1 = LockingDateUtils.isDateNotInFuture(locking, lockDays, lockTime, cycleEndDateString)
        if (isDateInFuture1) {
            val lockmsg = viewModel.app!!.getString(R.string.cycle_locked)
            viewModel.messageLiveData.postValue(lockmsg)
            return
        }
        viewModel.handleSosApproval(cycleId, itemId)
    }
}

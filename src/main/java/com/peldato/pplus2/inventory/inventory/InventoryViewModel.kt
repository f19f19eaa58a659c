package com.peldato.pplus2.inventory.inventory

import app.inventory.factory.ApprovedPreviousTransactionCoroutine
import app.inventory.factory.HasItemsToAddCoroutine
import app.inventory.factory.HasTransactionAfterCoroutine
import app.inventory.factory.HasTransactionCoroutine
import app.inventory.factory.InventoryListBinder
import app.inventory.factory.PreviousApprovalContinuation
import app.inventory.model2.Campaign
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InventoryViewModel {
    class ObserveTransactionContinuation(
        private val viewModel: InventoryViewModel
    ) {
        fun invokeSuspend() {
            viewModel.transactions.addSource(viewModel.transactionHeaders, InventoryListBinder(viewModel))
        }
    }

    class CycleSelectionContinuation(
        private val viewModel: InventoryViewModel,
        private val campaign: Campaign?
    ) {
        class CycleSelectionContinuationContinuation(
            private val viewModel: InventoryViewModel,
            private val campaign: Campaign?
        ) {
            private var cycleId: Long = 0L
            private var ownerId: Long = 0L

            // Validates the selected cycle step by step and creates the transaction when every check passes.
            private suspend fun invokeSuspend2() {
                // Loading stays true until a check fails, and each failure branch resets it before
                // posting its error.
                viewModel.loading.postValue(true)
                // Clears any earlier created transaction before the checks start.
                viewModel.transactionCreated.postValue(null)
                val cycle = campaign
                // A null campaign reports cycle_does_not_exist without running any query.
                if (cycle == null) {
                    val error = viewModel.app.getString(R.string.cycle_does_not_exist)
                    viewModel.setLoading(false)
                    viewModel.errorEvent.postValue(error)
                } else {
                    cycleId = cycle.getId()
                    val storeId = viewModel.getOwnerId()
                    // A null owner id stops the whole validation with the reselect-store error,
                    // because the return leaves invokeSuspend2 and not only the run block.
                    ownerId = storeId ?: run {
                            val error = viewModel.app.getString(R.string.something_went_wrong_reselect_store)
                            viewModel.setLoading(false)
                            viewModel.errorEvent.postValue(error)
                            return
                        }
                    // Checks run in a fixed order and only the first failure posts an error:
                    // existing transaction, later transaction, previous approval, carried items,
                    // then lock.
                    val hasTransaction = withContext(Dispatchers.IO, HasTransactionCoroutine(viewModel, cycleId, ownerId))
                    if (hasTransaction) {
                        val error = viewModel.app.getString(R.string.already_have_transaction_for_cycle)
                        viewModel.setLoading(false)
                        viewModel.errorEvent.postValue(error)
                        return
                    }
                    val hasTransactionAfter = withContext(Dispatchers.IO, HasTransactionAfterCoroutine(viewModel, cycleId, ownerId))
                    if (hasTransactionAfter) {
                        val error = viewModel.app.getString(R.string.have_transaction_after_cycle)
                        viewModel.setLoading(false)
                        viewModel.errorEvent.postValue(error)
                        return
                    }
                    // Previous-transaction approval is checked only when the owner requires it.
                    // Otherwise the flow skips straight to the carried-items check.
                    val requiresPreviousApproval = withContext(Dispatchers.IO, PreviousApprovalContinuation(viewModel, ownerId))
                    if (requiresPreviousApproval) {
                        val previousApproved = withContext(Dispatchers.IO, ApprovedPreviousTransactionCoroutine(viewModel, cycleId, ownerId))
                        if (!previousApproved) {
                            val error = viewModel.app.getString(R.string.approved_previous_transaction_is_required)
                            viewModel.setLoading(false)
                            viewModel.errorEvent.postValue(error)
                            return
                        }
                    }
                    val hasItems = withContext(Dispatchers.IO, HasItemsToAddCoroutine(viewModel, cycleId, ownerId))
                    if (!hasItems) {
                        val error = viewModel.app.getString(R.string.no_carried_items)
                        viewModel.setLoading(false)
                        viewModel.errorEvent.postValue(error)
                    } else if (viewModel.isCycleLocked(cycleId)) {
                        val error = viewModel.app.getString(R.string.cycle_locked)
                        viewModel.setLoading(false)
                        viewModel.errorEvent.postValue(error)
                    } else {
                        viewModel.createAndViewTransaction(cycle, ownerId)
                    }
                }
            }

            suspend fun invokeSuspend() {
                invokeSuspend2()
            }
        }

        suspend fun invokeSuspend() {
            // All validation runs on Dispatchers.IO, so LiveData updates inside it use postValue
            // rather than a main-thread setter.
            withContext(Dispatchers.IO) {
                val scope = CycleSelectionContinuationContinuation(viewModel, campaign)
                scope.invokeSuspend()
            }
        }
    }

    class ViewTransactionContinuation2(
        private val viewModel: InventoryViewModel
    ) {
        fun invokeSuspend() {
            // Detaches the source that ObserveTransactionContinuation attaches.
            viewModel.transactions.removeSource(viewModel.transactionHeaders)
        }
    }
}

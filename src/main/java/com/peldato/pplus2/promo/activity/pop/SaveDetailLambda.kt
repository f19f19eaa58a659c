/*
 * Checks the detail form held by the activity's binding and view model, then either shows the
 * first failed rule in a snackbar or stores the detail with its photos and closes the screen. The
 * snackbar and finish run on the main dispatcher, while save runs on the caller's dispatcher.
 */
package com.peldato.pplus2.promo.activity.pop

import com.peldato.data.cache.room.model.PopTransactionDetail
import app.inventory.model.TitledItem as SearchItemModel
import com.google.android.material.snackbar.Snackbar
import app.util.result.Outcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveDetailLambda(
    private val activity: PopTransactionDetailActivity,
) {
    suspend fun run() {
        val validation = validate()
        if (!validation.isSuccess) {
            withContext(Dispatchers.Main) {
                Snackbar
                    .make(activity.binding.root, validation.error.localizedMessage, Snackbar.LENGTH_SHORT)
                    .show()
            }
            return
        }

        save()
        // Finish runs only after save returns, so an exception from the data source leaves the
        // screen open.
        withContext(Dispatchers.Main) { FinishLambda(activity).run() }
    }

    private fun validate(): Outcome {
        val binding = activity.binding
        // The type view's tag selects the rules: 0 means no type was chosen, 1 checks the delivery
        // receipt reference and 2 the pullout reference, and any other tag skips the reference
        // checks.
        when (binding.actType.tag) {
            0 -> return Outcome.Failure(Exception("Type is required."))
            1 -> {
                // A reference is only mandatory when the matching info flag equals 1, so null info
                // never requires one.
                if (
                    binding.tietReference.text.toString().isEmpty() &&
                    activity.viewModel.info.value?.hasDeliveryReceiptNo == 1
                ) {
                    return Outcome.Failure(Exception("Delivery receipt no. is required."))
                }
            }
            2 -> {
                if (
                    binding.tietReference.text.toString().isEmpty() &&
                    activity.viewModel.info.value?.hasPulloutReferenceNo == 1
                ) {
                    return Outcome.Failure(Exception("Pullout receipt no. is required."))
                }
            }
        }

        if (binding.tietQuantity.text.toString().isEmpty()) {
            return Outcome.Failure(Exception("Quantity is required."))
        }

        val quantity = binding.tietQuantity.text.toString().toInt()
        if (quantity <= 0) {
            return Outcome.Failure(Exception("Zero quantity is not allowed."))
        }

        // Missing info or allocation counts as 0, so no reason can be demanded then; with
        // allocation 10 and quantity 7, a reason tag must be set.
        val allocation = activity.viewModel.info.value?.allocation?.toInt() ?: 0
        if (quantity < allocation && binding.bReason.tag == null) {
            return Outcome.Failure(Exception("Reason is required."))
        }

        // The date button's tag holds the chosen date, and null means none was picked.
        if (binding.bDate.tag == null) {
            return when (binding.actType.tag) {
                1 -> Outcome.Failure(Exception("Delivery date is required."))
                2 -> Outcome.Failure(Exception("Pulled out date is required."))
                else -> Outcome.Failure(Exception("Date is required."))
            }
        }

        val info = activity.viewModel.info.value
        if (info != null && info.hasPhoto == 1 && activity.photoAdapter.currentList.isEmpty()) {
            return Outcome.Failure(Exception("At-least 1 photo is required"))
        }

        return Outcome.Success()
    }

    private fun save() {
        val binding = activity.binding

        // Allocation here comes from the displayed text, not from the view model value that
        // validate uses.
        val allocation = binding.tvAllocation.text.toString().toInt()
        val type = binding.actType.tag as Int
        val reference: String? = binding.tietReference.text.toString().ifEmpty { null }
        val quantity = binding.tietQuantity.text.toString().toInt()
        val date: String? =
            if (binding.bDate.tag != null) binding.bDate.tag as String else null

        val remarks: String? = binding.tietRemarks.text.toString().ifEmpty { null }
        // A reason is kept only when quantity is below allocation, so allocation 10 with quantity
        // 10 stores null. The tag may be a search item, whose id is used, or a Long.
        val reasonId: Long? =
            if (binding.bReason.tag != null && quantity < allocation) {
                when (val tag = binding.bReason.tag) {
                    is SearchItemModel -> tag.id
                    is Long -> tag
                    else -> null
                }
            } else {
                null
            }

        val model = activity.viewModel
        val transactionId = activity.transactionId
        val photos = activity.photoAdapter.currentList
        val dataSource = model.dataSource

        val detailId = model.detailId.value ?: 0L
        // An unset detail id becomes 0L, and if no stored detail matches, a new one is filled
        // instead.
        val detail = dataSource.getDetail(detailId) ?: PopTransactionDetail()
        detail.headerId = transactionId
        val (promoId, materialId) = model.ids.value!!
        detail.promoId = promoId
        detail.materialId = materialId
        detail.allocation = allocation
        detail.type = type
        detail.referenceNo = reference
        detail.quantity = quantity
        detail.date = date
        detail.remarks = remarks
        detail.receivedBy = null
        detail.reasonId = reasonId
        detail.hasUpdate = 1
        detail.newEntry = 1
        // The id returned by saveDetail is written back, so the attachment copy receives the
        // stored detail's id.
        detail.id = dataSource.saveDetail(detail)
        photos?.let { dataSource.copyAttachments(activity, 0L, detail.id, it) }
    }
}

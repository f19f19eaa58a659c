/*
 * Builds dashboard header rows from each emitted list of promo transactions while promo type 1 is
 * selected. Transactions are ordered by PromoTransactionDateComparator, then each one's details
 * from the promo repository are grouped by status into a count per status label. The rows go to
 * the adapter, the list or empty state is shown, and loading is cleared.
 */
package app.hilt.fragment

import android.view.View
import androidx.lifecycle.Observer
import app.promo.factory.PromoTransactionDateComparator
import app.promo.model.PromoHeaderModel
import com.peldato.data.cache.room.model.PromoTransaction

class PromoObserver(private val fragment: DashboardFragment) : Observer<List<PromoTransaction>> {

    override fun onChanged(list: List<PromoTransaction>) {

        if (fragment.getPromoType() == 1) {
            val adapter = fragment.getAdapter()
            val viewModel = fragment.getViewModel()

            val data = list.sortedWith(PromoTransactionDateComparator()).map {
                val detailsList = viewModel.promoRepository.getDetails(it.id).toList()

                val statusesList = viewModel.promoRepository.getAllStatuses()
                // true only when there are details and none of them has been posted
                val anyPosted = detailsList.isNotEmpty() && detailsList.none { detail ->
                    detail.newEntry == 1
                }

                // groupBy keeps the order in which each status first appears among the details.
                val productStatusMap = detailsList.groupBy { detail -> detail.status }

                val rowText = productStatusMap.map { (key, list) ->
                    val statusBuilder = when (key) {
                        0 -> {
                            "New"
                        }
                        else -> {
                            // Status 0 is labelled New; any other code takes the name of the last
                            // status with a matching id, and a code with no match prints as null.
                            statusesList.findLast { status -> status.id == key.toLong() }?.name
                        }
                    }
                    "$statusBuilder: ${list.size}"
                }
                // Two details with status 0 and one with a status named X give "New: 2 | X: 1"; a
                // transaction with no details gives an empty string.
                val statusString = rowText.joinToString(" | ")
                PromoHeaderModel(it.id, it.transactionCode, it.transactionDate, it.createdDate, it.status, 1, statusString, anyPosted, true)
            }
            adapter.submitList(data, null)

            if (list.isEmpty()) {
                fragment.getBinding().apply {
                    recycler.visibility = View.GONE
                    emptyState.constraintEmptyState.visibility = View.VISIBLE
                    emptyState.tvEmptyState.text = "No transactions for this store."
                }
            } else {
                fragment.getBinding().apply {
                    recycler.visibility = View.VISIBLE
                    emptyState.constraintEmptyState.visibility = View.GONE
                }
            }
            fragment.setLoading(false)
        }
    }
}

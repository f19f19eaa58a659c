/*
 * Maps each emitted list of POP transactions into header rows for the dashboard adapter, but only
 * while promo type 2 is selected. Each row's text counts the transaction's details fetched from
 * the pop repository, and the posted flag is derived from those same details. Afterwards the list
 * or the empty state is shown and loading is cleared.
 */
package app.hilt.fragment

import android.view.View
import androidx.lifecycle.Observer
import app.promo.model.PromoHeaderModel
import com.peldato.data.cache.room.model.PopTransaction

class PopPromoObserver(private val fragment: DashboardFragment) : Observer<List<PopTransaction>> {

    override fun onChanged(list: List<PopTransaction>) {

        if (fragment.getPromoType() == 2) {
            val adapter = fragment.getAdapter()
            val viewModel = fragment.getViewModel()

            val data = list.map {
                val detailsList = viewModel.popRepository.getDetails(it.id).toList()
                // true only when there are details and none of them has been posted
                val anyPosted = detailsList.isNotEmpty() && detailsList.none { detail ->
                    detail.newEntry == 1
                }

                val material = when {
                    // A transaction with three details shows "Material/s: 3"; with none, the row
                    // text is null.
                    detailsList.isNotEmpty() -> "Material/s: ${detailsList.size}"
                    else -> null
                }
                PromoHeaderModel(it.id, it.transactionCode, it.transactionDate, it.createdDate, it.status, 2, material, anyPosted, true)
            }
            adapter.submitList(data, null)

            // Visibility follows the incoming list rather than the mapped rows, though both always
            // have the same size.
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

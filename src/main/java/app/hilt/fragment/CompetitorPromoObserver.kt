/*
 * Turns each emitted list of competitor promo transactions into header rows for the dashboard
 * adapter, but only while the fragment's promo type is 3. For every transaction it reads the
 * detail and company name from the view model's competitor repository and builds a summary text.
 * It then submits the rows, switches between the list and the empty state, and clears the loading
 * flag.
 */
package app.hilt.fragment

import android.view.View
import androidx.lifecycle.Observer
import app.promo.model.PromoHeaderModel
import app.ui.activity.ActivityType
import com.peldato.data.cache.room.model.CompetitorPromoTransaction

class CompetitorPromoObserver(private val fragment: DashboardFragment) : Observer<List<CompetitorPromoTransaction>> {

    override fun onChanged(list: List<CompetitorPromoTransaction>) {

        // Emissions that arrive while another promo type is selected are ignored, so the adapter
        // keeps that type's rows.
        if (fragment.getPromoType() == 3) {
            val adapter = fragment.getAdapter()
            val viewModel = fragment.getViewModel()

            val data = list.map {

                val storeModel = viewModel.competitorRepository.getDetail(it.id)
                // Writes the looked-up name back onto the transaction object itself, which row0
                // then reads.
                it.companyName = viewModel.competitorRepository.getCompanyName(it.companyId)

                // true only when the detail exists and has not been posted yet
                val storeName = storeModel?.newEntry == 0
                val row0 = when {
                    it.companyName != null -> {
                        "Company: ${it.companyName}"
                    }
                    else -> null
                }

                val row1 = when {
                    it.activityType != null -> {
                        "Activity Type: ${ActivityType.fromValue(it.activityType ?: 0)}"
                    }
                    else -> null
                }
                // Joins whichever of the two rows exist with a newline; a company name with no
                // activity type gives just the company line, and neither gives null.
                var row2 = when {
                    row0 != null && row1 != null -> "$row0\n$row1"
                    row0 != null -> row0
                    row1 != null -> row1
                    else -> null
                }
                PromoHeaderModel(it.id, it.transactionCode, it.transactionDate, it.createdDate, it.status, 3, row2, storeName, true)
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

/*
 * Sends each new detail list to the adapter, ends the loading state that setupUi started, and
 * switches between the list and the empty-state view.
 */
package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import app.cache.model2.PriceSurveyDetailsListItem
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity

internal class ItemListObserver(private val activity: PriceSurveyTransactionActivity): Observer<List<PriceSurveyDetailsListItem>?> {
    override fun onChanged(value: List<PriceSurveyDetailsListItem>?) {
        activity.adapter.submitList(value)

        activity.setLoading(false)
        activity.binding.apply {
            // A null list is treated the same as an empty one, so the empty-state view is shown.
            if (value.isNullOrEmpty()) {
                rvList.visibility = View.GONE
                llEmptyState.root.visibility = View.VISIBLE
            } else {
                rvList.visibility = View.VISIBLE
                llEmptyState.root.visibility = View.GONE
            }
        }

        // onPrepareOptionsMenu is rerun after each update only once the menu exists; before that,
        // the menu step is skipped.
        activity.menu?.also { activity.onPrepareOptionsMenu(it) }
    }
}

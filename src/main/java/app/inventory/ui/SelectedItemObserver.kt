/*
 * Loads the items for a newly selected id, together with the current search query, filter mode and
 * serial code.
 */
package app.inventory.ui

import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity

internal class SelectedItemObserver(private val mode: Int, private val activity: PriceSurveyTransactionActivity) : Observer<Long> {
    override fun onChanged(value: Long) {
        when (mode) {
            // Both modes make the same call; the id's meaning depends on the LiveData the observer
            // is attached to. No load happens while filterMode or searchQuery is null.
            0 -> activity.viewModel.filterMode.value?.let { filterMode ->
                activity.viewModel.searchQuery.value?.let { searchQuery ->
                    activity.loadItems(value, searchQuery, filterMode, activity.viewModel.serialCode.value)
                }
            }
            1 -> activity.viewModel.filterMode.value?.let { filterMode ->
                activity.viewModel.searchQuery.value?.let { searchQuery ->
                    activity.loadItems(value, searchQuery, filterMode, activity.viewModel.serialCode.value)
                }
            }
        }
    }
}

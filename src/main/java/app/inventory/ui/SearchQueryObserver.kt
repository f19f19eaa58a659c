/*
 * Reapplies filters with each non-null value it observes, together with the current filter mode
 * and by-category flag. setupView attaches it to serialCode.
 */
package app.inventory.ui

import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity

internal class SearchQueryObserver(private val activity: PriceSurveyTransactionActivity): Observer<String?> {
    override fun onChanged(value: String?) {
        // A null value changes nothing, and neither does an unset filter mode or flag.
        value?.let {
            activity.viewModel.filterMode.value?.let { filterMode ->
                activity.viewModel.viewByCategory.value?.let { byCategory ->
                    activity.applyFilters(byCategory, filterMode, it)
                }
            }
        }
    }
}

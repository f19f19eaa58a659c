/*
 * Reapplies the activity's filters whenever the by-category flag changes, using the new flag with
 * the current filter mode and serial code.
 */
package app.inventory.ui

import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity

internal class ByCategoryObserver(private val activity: PriceSurveyTransactionActivity): Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Nothing happens until filterMode has a value; a null serialCode is passed on as is.
        activity.viewModel.filterMode.value?.let { filterMode ->
            activity.applyFilters(value, filterMode, activity.viewModel.serialCode.value)
        }
    }
}

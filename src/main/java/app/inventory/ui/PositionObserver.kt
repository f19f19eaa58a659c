/*
 * Handles index-like values, with the mode choosing which: 0 is the category index, 1 is the brand
 * index and 2 is the filter mode. For the two indexes, an out-of-range value is wrapped around the
 * current list. An in-range value shows that entry and publishes its id, which
 * SelectedItemObserver uses to load items. For the filter mode, the filters are reapplied.
 */
package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity

internal class PositionObserver(private val mode: Int, private val activity: PriceSurveyTransactionActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        when (mode) {
            0 -> {
                // Wrapping works like this: with 4 categories, 4 is reset to 0 and -1 is set to 3.
                // Only an in-range value updates the view.
                activity.viewModel.categories.value?.let { categories ->
                    if (value >= categories.size) activity.viewModel.setCategoryIndex(0)
                    else if (value < 0) activity.viewModel.setCategoryIndex(categories.size - 1)
                    else {
                        activity.binding.apply {
                            // With a single entry there is nothing to step to, so both arrows are
                            // hidden.
                            if (categories.size == 1) {
                                ivMoveLeft.visibility = View.GONE
                                ivMoveRight.visibility = View.GONE
                            } else {
                                ivMoveLeft.visibility = View.VISIBLE
                                ivMoveRight.visibility = View.VISIBLE
                            }

                            // Categories show their short name, while brands use their long name
                            // in the same text view.
                            tvCategoryName.text = categories[value].shortName
                            // Setting categoryId triggers SelectedItemObserver mode 0, which loads
                            // the items for this category.
                            activity.viewModel.categoryId.value = categories[value].id
                        }
                    }
                }
            }
            1 -> {
                activity.viewModel.brands.value?.let { brands ->
                    if (value >= brands.size) activity.viewModel.setBrandIndex(0)
                    else if (value < 0) activity.viewModel.setBrandIndex(brands.size - 1)
                    else {
                        activity.binding.run {
                            if (brands.size == 1) {
                                ivMoveLeft.visibility = View.GONE
                                ivMoveRight.visibility = View.GONE
                            } else {
                                ivMoveLeft.visibility = View.VISIBLE
                                ivMoveRight.visibility = View.VISIBLE
                            }
                            tvCategoryName.text = brands[value].longName
                            activity.viewModel.brandId.value = brands[value].id
                        }
                    }
                }
            }
            // In mode 2 the value is the filter mode, and it is applied only once viewByCategory
            // has a value.
            2 -> activity.viewModel.viewByCategory.value?.let { byCategory ->
                activity.applyFilters(byCategory, value, activity.viewModel.serialCode.value)
            }
        }
    }
}

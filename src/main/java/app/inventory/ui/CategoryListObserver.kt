/*
 * Reacts to a new category list. An empty list hides the category control. Otherwise the index is
 * reset to the first category, the control is shown and both arrow buttons are given click
 * listeners.
 */
package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity
import unnamed.PriceSurveyQuantityClickListener

internal class CategoryListObserver(val activity: PriceSurveyTransactionActivity) : Observer<List<Any>> {
    override fun onChanged(value: List<Any>) {
        if (value.isEmpty())
            activity.binding.llCategoryControl.visibility = View.GONE
        else {
            // Resetting the index to 0 feeds PositionObserver mode 0, which shows that category
            // and publishes its id.
            activity.viewModel.setCategoryIndex(0)

            activity.binding.llCategoryControl.visibility = View.VISIBLE
            // The listener is built with 0 for the left arrow and 1 for the right, and this
            // observer is passed in.
            activity.binding.ivMoveLeft.setOnClickListener(PriceSurveyQuantityClickListener(0, this))
            activity.binding.ivMoveRight.setOnClickListener(PriceSurveyQuantityClickListener(1, this))
        }
    }
}

/*
 * Handles the brand list in the same way the category list is handled, using the same control and
 * arrow buttons. An empty list hides the control; otherwise brandIndex is reset to 0.
 */
package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity
import unnamed.QuantityClickListener

internal class CategoryResetObserver(val activity: PriceSurveyTransactionActivity) : Observer<List<Any>> {
    override fun onChanged(value: List<Any>) {
        if (value.isEmpty())
            activity.binding.llCategoryControl.visibility = View.GONE
        else {
            activity.viewModel.setBrandIndex(0)

            activity.binding.llCategoryControl.visibility = View.VISIBLE
            // Both list observers set listeners on these same arrows, so the listeners from
            // whichever list changed last stay in place.
            activity.binding.ivMoveLeft.setOnClickListener(QuantityClickListener(0, this))
            activity.binding.ivMoveRight.setOnClickListener(QuantityClickListener(1, this))
        }
    }
}

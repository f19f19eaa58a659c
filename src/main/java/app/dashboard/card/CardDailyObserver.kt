/*
 * Pushes each ItemModel the LiveData emits into the fragment's daily performance card binding
 * through setItem.
 */
package app.dashboard.card

import androidx.lifecycle.Observer
import app.dashboard.model.ItemModel

class CardDailyObserver(
    private val fragment: DashboardFragment,
) : Observer<ItemModel> {
    override fun onChanged(item: ItemModel) = item?.run {
            fragment.binding.cardDaily.setItem(this)
    } ?: Unit
}

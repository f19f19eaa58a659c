/*
 * Feeds the unsent-data card's adapter each time the observed list changes, and toggles between
 * the no-data text and the item list.
 */
package app.dashboard.card

import android.view.View
import app.dashboard.adapters.DashboardSwipeAdapter
import app.dashboard.model.ActivityCount
import androidx.lifecycle.Observer

internal class UnsentDataObserver<T>(
    private val fragment: DashboardFragment,
    private val adapter: DashboardSwipeAdapter
) : Observer<T> {

  override fun onChanged(value: T) {
    // A null value returns early; an empty list still reaches the adapter, clearing it.
    val items = value as List<ActivityCount>? ?: return
    adapter.setItems(items)
    if (items.isEmpty()) {
      fragment.binding.cardUnsentData.tvNoData.visibility = View.VISIBLE
      fragment.binding.cardUnsentData.llItems.visibility = View.GONE
    } else {
      fragment.binding.cardUnsentData.tvNoData.visibility = View.GONE
      fragment.binding.cardUnsentData.llItems.visibility = View.VISIBLE
    }
  }
}

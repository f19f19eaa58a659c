/*
 * Binds each non-null weekly reach item to its card; a null emission is ignored.
 */
package app.dashboard.card

import app.dashboard.model.ItemModel
import androidx.lifecycle.Observer

internal class WeeklyReachObserver<T>(private val fragment: DashboardFragment) : Observer<T> {

  override fun onChanged(value: T) {
    val items = value as ItemModel? ?: return
    fragment.binding.cardWeeklyReach.setItem(items)
  }
}

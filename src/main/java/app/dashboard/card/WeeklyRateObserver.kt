package app.dashboard.card

import app.dashboard.model.ItemModel
import r1.v.h0

internal class WeeklyRateObserver<T>(private val fragment: DashboardFragment) : h0<T> {

  override fun a(value: T) {
    // A null value keeps whatever the card last displayed.
    val items = value as ItemModel? ?: return
    fragment.binding.cardWeeklyRate.setItem(items)
  }
}

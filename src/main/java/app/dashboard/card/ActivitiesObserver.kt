/*
 * Renders the activities card each time its observed state changes: it shows or hides the subtitle
 * and the store drop-down arrow by expansion, binds the store name and item list, and swaps the
 * no-data text for the list. Each emission rebuilds the store click listener and the adapter's
 * item callback around the new card, so taps always act on the latest state.
 */
package app.dashboard.card

import android.view.View
import app.dashboard.adapters.DashboardSwipeAdapter
import app.dashboard.model.ActivityCardState
import app.dashboard.model.ActivityCount
import com.peldato.pplus2.activities.select.SelectActivityActivity
import com.peldato.pplus2.migrated.R
import androidx.lifecycle.Observer

internal class ActivitiesObserver<T>(
    val fragment: DashboardFragment,
    private val adapter: DashboardSwipeAdapter
) : Observer<T> {

  override fun onChanged(value: T) {
    // A null value returns early and leaves the card as it was last drawn.
    val card =
        value as ActivityCardState?
            ?: return
    fragment.binding.cardActivities.tvSubtitle.visibility =
        if (card.isExpanded) View.VISIBLE else View.GONE
    fragment.binding.cardActivities.setStoreName(card.storeName)
    // Zero clears the end drawable, so the arrow shows only while the card is collapsed.
    val storeIconId =
        if (card.isExpanded) 0 else R.drawable.ic_arrow_drop_down_grey
    fragment.binding.cardActivities.storeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
        0,
        0,
        storeIconId,
        0)
    fragment.binding.cardActivities.storeText.setOnClickListener(
        ActivitySelectClickListener(card, this))
    adapter.setItems(card.items)
    // With an attendance id, a tap opens activity selection for a result; without one, it does a
    // plain launch with the card's default store.
    adapter.callback = { item: ActivityCount ->
      if (card.attendanceId != null) {
        fragment.hiltContext?.let {
          val isDisableCalendar = card.isEditable || !card.isExpanded
          val i =
              SelectActivityActivity.createIntent(
                  it, card.attendanceId, item.groupName, isDisableCalendar)
          // request code for the activity selection result
          fragment.startActivityForResult(i, 103, null)
        }
      } else {
        fragment.hiltContext?.let {
          val i =
              SelectActivityActivity.buildIntent(
                  it, null, item.groupName, card.defaultStoreId, true, true)
          fragment.startActivity(i)
        }
      }
    }
    if (card.items.isEmpty()) {
      fragment.binding.cardActivities.tvNoData.visibility = View.VISIBLE
      fragment.binding.cardActivities.llItems.visibility = View.GONE
    } else {
      fragment.binding.cardActivities.tvNoData.visibility = View.GONE
      fragment.binding.cardActivities.llItems.visibility = View.VISIBLE
    }
  }
}

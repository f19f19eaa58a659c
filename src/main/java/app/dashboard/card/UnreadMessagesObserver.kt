/*
 * Turns the observed unread count into a labelled item for the messages card, showing zero when
 * the value is null.
 */
package app.dashboard.card

import app.dashboard.model.ItemModel
import com.peldato.pplus2.migrated.R
import androidx.lifecycle.Observer

internal class UnreadMessagesObserver<T>(private val fragment: DashboardFragment) : Observer<T> {

  override fun onChanged(value: T) {
    val messages = value as Int? ?: 0
    val item = ItemModel(fragment.getString(R.string.unread_messages), messages)
    fragment.binding.cardMessages.setItem(item)
  }
}

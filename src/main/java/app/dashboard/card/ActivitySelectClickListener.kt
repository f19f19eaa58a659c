/*
 * Opens store selection for a result when the activities card's store label is tapped, reaching
 * the fragment through the observer that created this listener.
 */
package app.dashboard.card

import android.content.Intent
import android.view.View
import app.dashboard.model.ActivityCardState
import com.peldato.pplus2.attendance.activity.SelectStoreActivity

internal class ActivitySelectClickListener(
    private val card: ActivityCardState,
    private val fragment: ActivitiesObserver<*>
) : View.OnClickListener {

  override fun onClick(v: View?) {
    // Only a collapsed card reacts, matching the arrow shown only then.
    if (!card.isExpanded) {
      fragment.fragment.hiltContext?.let {
        val i = Intent(it, SelectStoreActivity::class.java)
        // request code for the store selection result
        fragment.fragment.startActivityForResult(i, 101, null)
      }
    }
  }
}

/*
 * Sends a tap on the messages card to the main screen's messages destination.
 */
package app.dashboard.card

import android.view.View
import com.peldato.pplus2.migrated.R

internal class MessagesClickListener(private val fragment: DashboardFragment) :
    View.OnClickListener {

  override fun onClick(v: View?) {
    fragment.navigateToMain(R.id.nav_messages)
  }
}

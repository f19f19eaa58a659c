/*
 * On tap, opens the performance screen with the monthly and rate flags set, and does nothing if
 * the fragment's context is null.
 */
package app.dashboard.card

import android.view.View
import com.peldato.pplus2.dashboard.activity.DashboardPerformanceActivity

internal class MonthlyRateClickListener(private val fragment: DashboardFragment) :
    View.OnClickListener {

  override fun onClick(view: View?) {
    fragment.hiltContext?.let {
      val intent =
          DashboardPerformanceActivity.getNewIntent(it)
              .putExtra("ARG_IS_MONTHLY", true)
              .putExtra("ARG_RATE", true)
      fragment.startActivity(intent)
    }
  }
}

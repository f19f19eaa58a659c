/*
 * Click handler for the daily card that starts DashboardDailyPerformanceActivity from the
 * fragment, building the intent with the clicked view's context.
 */
package app.dashboard.card

import android.content.Intent
import android.view.View
import com.peldato.pplus2.dashboard.activity.DashboardDailyPerformanceActivity

class DailyPerformanceClickListener(private val fragment: DashboardFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.startActivity(
        Intent(view.context, DashboardDailyPerformanceActivity::class.java)
    )
}

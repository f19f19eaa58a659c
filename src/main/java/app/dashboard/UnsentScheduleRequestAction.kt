/*
 * Opens the detail screen for an unsent schedule row, which is a change request, a swap request or
 * a day-off, picked from isChangeSchedule.
 */
package app.dashboard

import android.app.Activity
import android.content.Intent
import app.cache.model.FilterRow
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.dayoff.activity.ViewDayoffActivity
import com.peldato.pplus2.schedule.activity.ViewChangeScheduleRequest
import com.peldato.pplus2.schedule.activity.ViewSwapScheduleRequest

class UnsentScheduleRequestAction(private val activity: UnsentDataActivity) : (FilterRow?) -> Unit {
    override fun invoke(it: FilterRow?) {
        val activity = activity as Activity
        // A null row does nothing.
        val value: FilterRow = it ?: return
        // 1 opens the change view and 0 the swap view, both with the id under paramID; any other
        // value, say 2, opens the day-off view with the id under dayoffId.
        when (value.isChangeSchedule) {
            1 -> activity.startActivity(Intent(activity, ViewChangeScheduleRequest::class.java)
                    .putExtra("paramID", value.id))
            0 -> activity.startActivity(Intent(activity, ViewSwapScheduleRequest::class.java)
                    .putExtra("paramID", value.id))
            else -> activity.startActivity(Intent(activity, ViewDayoffActivity::class.java).putExtra("dayoffId", value.id))
        }
    }
}

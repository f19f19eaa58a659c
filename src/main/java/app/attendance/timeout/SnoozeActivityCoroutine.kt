/*
 * Opens AutoTimeOutActivity. FLAG_ACTIVITY_NEW_TASK is needed when the given Context is not an
 * Activity.
 */
package app.attendance.timeout

import android.content.Context
import android.content.Intent
import com.peldato.pplus2.attendance.activity.AutoTimeOutActivity

internal class SnoozeActivityCoroutine(private val context: Context) {
    fun run() {
        context.startActivity(Intent(context, AutoTimeOutActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

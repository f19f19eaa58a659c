/*
 * Opens the OSA transaction screen for an unsent attendance item, identified by the item's id.
 */
package app.dashboard

import app.dashboard.model.AttendanceItem
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.inventory.activity.OsaTransactionActivityV2

class UnsentOsaAction(private val activity: UnsentDataActivity) : (AttendanceItem) -> Unit {
    override fun invoke(it: AttendanceItem) {
        // A null id is passed as 0.
        val intent = OsaTransactionActivityV2.createIntent(activity, it.id ?: 0L)
        activity.startActivity(intent)
    }

}

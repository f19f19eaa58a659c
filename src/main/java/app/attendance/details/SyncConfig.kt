package app.attendance.details

import android.content.DialogInterface
import com.peldato.pplus2.sync.SyncServiceV2

/**
 * OK on the restricted time-out rationale: syncs, so the settings that restrict the time out are
 * fetched again.
 */
class SyncConfig(private val host: AttendanceFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        host.viewModel.restrictedTimeOutEvent.value = null
        host.contextWrapper?.let { SyncServiceV2.startSync(it, false) }
    }
}

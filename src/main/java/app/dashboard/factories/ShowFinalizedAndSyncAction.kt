/*
 * A no-argument callback that shows the single-activity-finalized toast, then starts a sync with
 * the same context.
 */
package app.dashboard.factories

import android.content.Context
import app.ui.showShortToast
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sync.SyncServiceV2

internal class ShowFinalizedAndSyncAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.showShortToast(context.getString(R.string.activity_single_finalized))
        SyncServiceV2.startSync(context)
    }
}

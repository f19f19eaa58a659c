/*
 * Shows a short toast saying the activity is finalized, then starts a sync through SyncServiceV2
 * with the same context.
 */
package app.dashboard.factories

import android.content.Context
import app.ui.showShortToast
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sync.SyncServiceV2

class FinalizeActivityAction(private val context: Context): () -> Unit {

    override fun invoke() {
        context.showShortToast(context.getString(R.string.activity_finalized))

        SyncServiceV2.startSync(context)
    }
}

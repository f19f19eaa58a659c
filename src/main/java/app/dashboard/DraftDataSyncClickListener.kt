/*
 * On each click, launches the batch form finalize job in the draft screen's view model scope.
 */
package app.dashboard

import android.view.View
import app.dashboard.factories.finalizeBatchFormJob
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import kotlinx.coroutines.launch

class DraftDataSyncClickListener(private val activity: DraftDataActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.viewModel.apply { scope.launch { finalizeBatchFormJob(this@apply) } }
    }
}

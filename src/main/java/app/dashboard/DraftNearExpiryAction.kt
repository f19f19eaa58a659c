package app.dashboard

import app.dashboard.model.AttendanceItem
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity

class DraftNearExpiryAction(private val activity: DraftDataActivity) : (AttendanceItem) -> Unit {
    override fun invoke(it: AttendanceItem) {
        // Passes the draft's transaction, its store and the view model's owner. The trailing false
        // is the same for every draft.
        val intent = NearExpiryTransactionActivity.createIntent(
                activity,
                it.transactionId ?: 0L,
                it.ownerId ?: 0L,
                activity.viewModel.ownerId,
                false
        )
        activity.startActivity(intent)
    }

}

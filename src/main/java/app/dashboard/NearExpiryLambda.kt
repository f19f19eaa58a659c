/*
 * Opens the near-expiry transaction screen for a tapped attendance item, using the owner id held
 * by the view model.
 */
package app.dashboard

import android.content.Intent
import app.dashboard.model.AttendanceItem
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity

class NearExpiryLambda(private val activity: UnsentDataActivity) : (AttendanceItem) -> Unit {
    override fun invoke(item: AttendanceItem) {
        // Null item or store ids are sent as 0 instead of failing.
        val intent: Intent = NearExpiryTransactionActivity.createIntent(
            activity,
            item.id ?: 0L,
            item.storeId ?: 0L,
            activity.viewModel.ownerId,
            false
        )
        activity.startActivity(intent)
    }
}

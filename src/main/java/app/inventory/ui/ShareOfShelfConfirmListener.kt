/*
 * Confirm button handler: dismisses the dialog, starts a SyncServiceV2 sync for the activity, then
 * finishes the share of shelf screen.
 */
package app.inventory.ui

import android.content.DialogInterface
import com.peldato.pplus2.inventory.activity.ShareOfShelfTransactionActivity
import com.peldato.pplus2.sync.SyncServiceV2

class ShareOfShelfConfirmListener(
    private val activity: ShareOfShelfTransactionActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, index: Int) {
        di.dismiss()
        SyncServiceV2.startSync(activity)
        activity.finish()
    }
}

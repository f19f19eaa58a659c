/*
 * Dismisses the dialog and finishes the OSA activity; OsaSaveConfirmListener uses it for the
 * locked-transaction notice.
 */
package app.inventory.ui

import android.content.DialogInterface
import com.peldato.pplus2.inventory.activity.OsaTransactionActivityV2

class OsaErrorDismissListener(private val activity: OsaTransactionActivityV2): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        activity.finish()
    }
}

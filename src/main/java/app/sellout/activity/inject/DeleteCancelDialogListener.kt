/*
 * Dialog click handler that only asks the detail screen to redraw its item list, whichever button
 * was pressed.
 */
package app.sellout.activity.inject

import android.content.DialogInterface
import com.peldato.pplus2.sellout.activity.SelloutTransactionDetailActivity

class DeleteCancelDialogListener(private val activity: SelloutTransactionDetailActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        activity.refreshItems()
    }
}

/*
 * Dialog button handler that dismisses the dialog and then finishes the price survey activity it
 * was built with, closing that screen.
 */
package app.inventory.ui

import android.content.DialogInterface
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity

class FinishActivityListener( private val activity: PriceSurveyTransactionActivity ) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        activity.finish()
    }
}

package app.inventory.ui

import android.content.DialogInterface
import com.peldato.pplus2.inventory.activity.SurveyTransactionInputActivity

/**
 * Finishes an activity when clicked.
 * @property activity The [SurveyTransactionInputActivity] that owns `this` instance.
 */
class FinishActivityClickListener(private val activity: SurveyTransactionInputActivity) : DialogInterface.OnClickListener {
    /**
     * Every button finishes the activity; which and dialog are ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}

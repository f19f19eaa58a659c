/*
 * Opens the forms screen for a draft form transaction through FormsActivity.createViewIntent,
 * built from the summary's form id, record id and transaction code.
 */
package app.dashboard

import android.app.Activity
import app.cache.model.FormTransactionSummary
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.forms.activity.FormsActivity

class DraftFormsAction(private val activity: DraftDataActivity) : (FormTransactionSummary) -> Unit {
    override fun invoke(it: FormTransactionSummary) {
        val activity = activity as Activity
        // The trailing false, null and false arguments are fixed for every draft form.
        val intent = FormsActivity.createViewIntent(activity, it.formId, it.id, it.transactionCode, false, null, false)
        activity.startActivity(intent)
    }
}

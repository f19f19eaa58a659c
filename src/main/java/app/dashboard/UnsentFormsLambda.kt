/*
 * Opens the PDF view of a tapped form transaction summary through FormsActivity.createPdfIntent,
 * using the form id, transaction id and transaction code. It passes no attendance id and false as
 * the final flag.
 */
package app.dashboard

import app.cache.model.FormTransactionSummary
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.forms.activity.FormsActivity

class UnsentFormsLambda(private val activity: UnsentDataActivity) :
    (FormTransactionSummary) -> Unit {
    override fun invoke(item: FormTransactionSummary) {
        activity.startActivity(
            FormsActivity.createPdfIntent(
                activity,
                item.formId,
                item.id,
                item.transactionCode,
                true,
                null,
                false
            )
        )
    }
}

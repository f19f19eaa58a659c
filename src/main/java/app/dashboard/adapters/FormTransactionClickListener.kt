/*
 * Passes a tap on a form-transaction row to the adapter's onItemClick, along with the summary
 * captured at bind time.
 */
package app.dashboard.adapters

import android.view.View
import app.cache.model.FormTransactionSummary

class FormTransactionClickListener(
    val adapter: FormTransactionAdapter,
    val item: FormTransactionSummary
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(item)
    }
}

/*
 * Writes the observed transaction type's description to both the type button and the type label,
 * or the select-transaction prompt when the type or its description is null.
 */
package app.sellout.activity.inject

import androidx.lifecycle.Observer
import app.inventory.model2.SelloutTransactionType
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity

class TransactionTypeObserver<T>(activity: SelloutTransactionActivity) : Observer<T> {

    private val activity = activity

    override fun onChanged(t: T) {
        val name = (t as SelloutTransactionType?)?.description ?: activity.getString(R.string.select_transaction)
        activity.binding.bSelectTxnType.text = name
        activity.binding.tvTransactionType.text = name
    }
}

/*
 * LiveData observer that loads the transaction for each id it receives, passing null as
 * loadTransaction's second argument.
 */
package app.sellout.activity.inject

import androidx.lifecycle.Observer
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity

class SelectedTransactionIdObserver<T>(activity: SelloutTransactionActivity) : Observer<T> {

    private val activity = activity

    override fun onChanged(t: T) {
        (t as Long).let {
            activity.loadTransaction(it, null)
        }
    }
}

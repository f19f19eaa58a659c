/*
 * LiveData observer that calls the transaction screen's onFlagChanged for each non-null Boolean it
 * receives; the value itself is not passed on.
 */
package app.sellout.activity.inject

import androidx.lifecycle.Observer
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity

class ProgressVisibilityObserver<T>(activity: SelloutTransactionActivity) :
    Observer<T> {
    private val activity = activity

    override fun onChanged(t: T) {
        (t as Boolean?)?.let {
            activity.onFlagChanged()
        }
    }
}

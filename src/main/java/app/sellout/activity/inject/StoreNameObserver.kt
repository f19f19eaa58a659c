/*
 * Shows the observed store's name on the store button, or the select-store prompt when there is no
 * store.
 */
package app.sellout.activity.inject

import androidx.lifecycle.Observer
import app.attendance.model.Store
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity

class StoreNameObserver<T>(activity: SelloutTransactionActivity) : Observer<T> {

    private val activity = activity

    override fun onChanged(t: T) {
        // A null store and a store with a null name both fall back to the prompt string.
        val name = (t as Store?)?.name ?: activity.getString(R.string.select_store)
        activity.binding.bAddStore.text = name
    }
}

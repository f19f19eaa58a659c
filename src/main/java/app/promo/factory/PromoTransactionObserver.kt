/*
 * Every change notification, whatever its value, posts true to the view model's updated flag;
 * postValue works from any thread.
 */
package app.promo.factory

import com.peldato.data.cache.room.model.PromoTransaction
import com.peldato.pplus2.promo.viewmodel.PromoTransactionViewModel
import androidx.lifecycle.Observer

class PromoTransactionObserver<T>(private val viewModel: PromoTransactionViewModel) : Observer<Any?> {
    override fun onChanged(propertyChangingList: Any?) {
        val propertyChangingList = propertyChangingList as PromoTransaction?
        viewModel.updated.postValue(true)
    }
}

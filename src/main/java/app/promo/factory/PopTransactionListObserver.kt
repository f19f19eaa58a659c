/*
 * Rebuilds the view model's grouped item list whenever the observed value changes. Work runs in
 * the view model's coroutine scope on the IO dispatcher, reading items by client and promo id and
 * then posting the groups.
 */
package app.promo.factory

import app.di.ExpandableListItem
import com.peldato.pplus2.promo.viewmodel.PopTransactionViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers

class PopTransactionListObserver<T>(private val viewModel: PopTransactionViewModel) : Observer<Any?> {
    override fun onChanged(propertyChangingList: Any?) {
        val propertyChangingList = propertyChangingList as List<*>?
        viewModel.coroutineScope.launch {
            withContext(Dispatchers.IO) {
                var popList = viewModel.repository.getItems(viewModel.clientId, viewModel.promoId)

                // unless everything is shown, only entries with a positive quantity are kept
                if (!viewModel.showAll()) {
                    // A null allocation counts as 0, so those entries are dropped too.
                    popList = popList.filter { (it.allocation ?: 0) > 0 }
                }

                // postValue is used because this runs off the main thread. Groups follow the first
                // appearance of each promoId; for example, ids A, B, A give A with two entries,
                // then B with one.
                viewModel.items.postValue(popList
                    .distinctBy { it.promoId }
                    .map {
                        // The title comes from the first entry with that promoId.
                        ExpandableListItem(
                            title = it.promoName,
                            items = popList.filter { x -> it.promoId == x.promoId}
                        )
                    }
                )
            }
        }
    }
}

/*
 * Turns the view model's transaction details into titled, expandable groups, one per status key,
 * and posts them whenever the observed value changes. The work runs on the IO dispatcher in the
 * view model's scope. Groups are ordered with the status comparators, and entries inside each
 * group are ordered by the name looked up for their promo.
 */
package app.promo.factory

import app.di.ExpandableListItem
import app.promo.model.PromoModel
import com.peldato.pplus2.promo.viewmodel.PromoTransactionViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers

class PromoTransactionListObserver<T>(private val viewModel: PromoTransactionViewModel) : Observer<Any?> {
    override fun onChanged(propertyChangingList: Any?) {
        val propertyChangingList = propertyChangingList as List<*>?
        viewModel.coroutineScope.launch {
            withContext(Dispatchers.IO) {
                val promoList = viewModel.repository.getTransactionDetails(viewModel.clientId, viewModel.promoId)

                // The posted list replaces the whole previous one.
                val resultList = mutableListOf<ExpandableListItem<PromoModel>>()

                // groups by status code, ordered by the status sort order and then by the status name
                val subResultList = promoList
                    .groupBy { it.status }
                    .toList()
                    .sortedWith(PromoStatusNameComparator(PromoStatusCodeComparator(viewModel), viewModel))
                    .flatMap { s ->
                        val status = viewModel.repository.getStatus(s.first)
                        // Entries keep their order from the query until the name sort, which is
                        // stable.
                        val models = s.second
                            .map {
                                // The name is looked up per entry, with "" when none is found;
                                // isUpdated is true only when hasUpdate is exactly 1.
                                PromoModel(
                                    id = it.id,
                                    promoId = it.promoId,
                                    name = viewModel.repository.getName(it.promoId) ?: "",
                                    headerId = it.headerId,
                                    isUpdated = it.hasUpdate == 1
                                )
                            }
                            .sortedWith(PromoDetailIdComparator())

                        // Key 0 with no status row is titled "New". Any other key without a row is
                        // titled "Unknown"; for example, key 9 with no row gives "Unknown".
                        return@flatMap if (status == null && s.first == 0) {
                            listOf(ExpandableListItem("New", models))
                        } else {
                            listOf(ExpandableListItem(status?.name ?: "Unknown", models))
                        }
                    }

                resultList.addAll(subResultList)

                viewModel.items.postValue(resultList)
            }
        }
    }
}

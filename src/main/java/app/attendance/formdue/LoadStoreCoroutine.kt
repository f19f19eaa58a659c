/*
 * Loads the store list for the picker in the view model's coroutine scope and publishes it. invoke
 * launches the inner loader and keeps its Job in loadJob. The loader queries the cache for today's
 * date, saves the result in storeList, which FilterStoreCoroutine later narrows, and pushes it to
 * stores.
 */
package app.attendance.formdue

import androidx.lifecycle.viewModelScope
import com.peldato.pplus2.attendance.viewmodel.SelectStoreViewModel
import kotlinx.coroutines.launch

class LoadStoreCoroutine(
    private val viewModel: SelectStoreViewModel,
    private val chainId: Int,
    private val keyword: String,
    private val activeOnly: Boolean,
    private val includeInactive: Boolean
) {


    fun invoke() {

        // Assigning here replaces any earlier Job in loadJob, and this call does not cancel it.
        viewModel.loadJob = viewModel.viewModelScope.launch {
            StoreListLoader().invoke()
        }
    }


    private inner class StoreListLoader {
        suspend fun invoke() {
            val day = viewModel.dateTime.formatCurrentTime("yyyy-MM-dd")
            // Restrict to the chain's stores only when the store-list filter setting is on
            viewModel.storeList = if (chainId > 0 && viewModel.cacheDb.settingDao()
                    .getInt("FILTER_STORE_LIST", 0) > 0
            ) {
                // These are the owner ids filtered by chainId, and findItems uses them to limit
                // the stores returned.
                val ids = viewModel.appDb.ownerDao().let { it.getFilteredIdsByType(it.allIds, chainId, null) }
                viewModel.cacheDb.storeDao()
                    .findItems(keyword, activeOnly, includeInactive, day, ids)
            } else {
                // This branch runs when chainId is zero or negative or the setting is 0, so no
                // chain restriction applies.
                viewModel.cacheDb.storeDao().findFiltered(keyword, activeOnly, includeInactive, day)
            }

            viewModel.stores.value = viewModel.storeList
        }
    }

}

/*
 * Filters the cached storeList by a case-insensitive match of each name against the query,
 * treating a null name as empty, and publishes a new list to stores, or null when storeList is
 * null.
 */
package app.attendance.formdue

import com.peldato.pplus2.attendance.viewmodel.SelectStoreViewModel

class FilterStoreCoroutine(private val viewModel: SelectStoreViewModel, private val query : String) {
    fun invoke() {
        val filterdList = viewModel.storeList?.filter {
            val text = it.name.orEmpty()
            text.contains(query, true)
        }?.let { ArrayList(it) }

        viewModel.stores.value = filterdList

    }
}

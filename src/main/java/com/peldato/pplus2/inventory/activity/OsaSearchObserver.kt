/*
 * Reloads the details when an observed Long value changes. It calls loadDetails with that value,
 * the search query, filter mode, tag filter mode and serial code taken from the view model.
 */
package com.peldato.pplus2.inventory.activity

import androidx.lifecycle.Observer

class OsaSearchObserver(private val type: Int, private val params: Any) : Observer<Any> {

    override fun onChanged(it: Any) {
        // A params that is not an OsaObserverScope throws ClassCastException before the type is
        // checked.
        params as OsaObserverScope
        when (type) {
            // A null filter mode, tag filter mode or search query skips the load, while a null
            // serial code is passed on; the event must be a Long or the cast throws.
            0 -> {
                val filterMode = params.activity.viewModel.filterMode.value
                if (filterMode != null) {
                    val tagFilterMode = params.activity.viewModel.tagFilterMode.value
                    if (tagFilterMode != null) {
                        val searchQuery = params.activity.viewModel.searchQuery.value
                        if (searchQuery != null) {
                            params.activity.loadDetails(
                                it as Long,
                                searchQuery,
                                filterMode,
                                tagFilterMode,
                                params.activity.viewModel.serialCode.value
                            )
                        }
                    }
                }
            }

            // Type 1 runs the same steps as type 0; types other than 0 and 1 throw
            // NullPointerException.
            1 -> {
                val filterMode = params.activity.viewModel.filterMode.value
                if (filterMode != null) {
                    val tagFilterMode = params.activity.viewModel.tagFilterMode.value
                    if (tagFilterMode != null) {
                        val searchQuery = params.activity.viewModel.searchQuery.value
                        if (searchQuery != null) {
                            params.activity.loadDetails(
                                it as Long,
                                searchQuery,
                                filterMode,
                                tagFilterMode,
                                params.activity.viewModel.serialCode.value
                            )
                        }
                    }
                }
            }

            else -> throw NullPointerException()
        }
    }
}

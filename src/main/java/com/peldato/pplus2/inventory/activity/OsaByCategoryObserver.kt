/*
 * Reloads the groups when the by-category flag changes, passing it with the current filter mode,
 * tag filter mode and serial code; no load happens while either mode is null.
 */
package com.peldato.pplus2.inventory.activity

import androidx.lifecycle.Observer

class OsaByCategoryObserver(private val params: OsaObserverScope) : Observer<Any> {

    override fun onChanged(it: Any) {
        val byCategory = it as Boolean
        val filterMode = params.activity.viewModel.filterMode.value
        if (filterMode != null) {
            val tagFilterMode = params.activity.viewModel.tagFilterMode.value
            if (tagFilterMode != null) {
                params.activity.loadGroups(
                    byCategory,
                    filterMode,
                    tagFilterMode,
                    params.activity.viewModel.serialCode.value
                )
            }
        }
    }
}

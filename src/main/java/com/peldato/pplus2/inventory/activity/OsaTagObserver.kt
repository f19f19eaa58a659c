/*
 * Reloads the groups when the serial code changes. It passes the code with filterEnabled, filter
 * mode and tag filter mode, and skips the load if any of these is null.
 */
package com.peldato.pplus2.inventory.activity

import androidx.lifecycle.Observer

class OsaTagObserver(private val params: OsaObserverScope) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // Unlike OsaFilterObserver and OsaByCategoryObserver, a null serial code here stops the
        // reload instead of being passed on.
        val serialCode = it as String?
        if (serialCode != null) {
            val tagFilterMode = params.activity.viewModel.tagFilterMode.value
            if (tagFilterMode != null) {
                val filterMode = params.activity.viewModel.filterMode.value
                if (filterMode != null) {
                    val filterEnabled = params.activity.viewModel.filterEnabled.value
                    if (filterEnabled != null) {
                        params.activity.loadGroups(
                            filterEnabled,
                            filterMode,
                            tagFilterMode, serialCode
                        )
                    }
                }
            }
        }
    }
}

/*
 * Shows a new list of OSA detail items. It gives the list, possibly null, to the adapter, ends
 * loading, and switches between the list and the empty-state view. It then runs menu preparation
 * again when a menu exists.
 */
package com.peldato.pplus2.inventory.activity

import android.view.View
import androidx.lifecycle.Observer

class OsaListObserver(private val params: OsaObserverScope) : Observer<Any?> {

    override fun onChanged(it: Any?){
        val list = it as List<app.cache.model2.OsaDetailsListItem>?

        params.activity.adapter.submitList(list)
        params.activity.setLoadingState(false)

        // check if list empty
        if (list == null || list.isEmpty()) {
            params.activity.binding.rvOsaList.visibility = View.GONE
            params.activity.binding.llEmptyState.constraintEmptyState.visibility = View.VISIBLE
        } else {
            params.activity.binding.rvOsaList.visibility = View.VISIBLE
            params.activity.binding.llEmptyState.constraintEmptyState.visibility = View.GONE
        }

        params.activity.optionsMenu?.let { params.activity.onPrepareOptionsMenu(it) }
    }
}

/*
 * Renders item lists emitted by the view model into the store-selection screen once a load has
 * begun, submitting them to the adapter and switching between the list and an empty-state panel.
 */
package app.attendance.handler

import android.view.View
import androidx.lifecycle.Observer

class ItemsObserver<T>(private val setup: SetupAdapterCoroutine) : Observer<List<T>?> {
    override fun onChanged(value: List<T>?) {
        val activity = setup.loadIntent.prepare.activity
        // Emissions arriving while loadStarted is false are dropped, so neither the adapter nor
        // any view visibility changes.
        if (activity.loadStarted) {
            @Suppress("UNCHECKED_CAST") activity.adapter.submitList(value as List<app.cache.model.BasicListItem>?)
            if (value == null || value.isEmpty()) {
                activity.binding.progressBar.visibility = View.GONE
                activity.binding.recyclerSelectItem.visibility = View.GONE
                activity.binding.constraintEmptyState.constraintEmptyState.visibility = View.VISIBLE
            } else {
                activity.binding.progressBar.visibility = View.GONE
                activity.binding.constraintEmptyState.constraintEmptyState.visibility = View.GONE
                activity.binding.recyclerSelectItem.visibility = View.VISIBLE
            }
        }
    }
}

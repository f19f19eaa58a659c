/*
 * Passes each list emitted by the observed LiveData to the activity's adapter.
 */
package app.ui

import androidx.lifecycle.Observer
import com.peldato.pplus2.FailedSelloutActivity

/**
 * Submits each emitted list to the activity's adapter.
 */
class ListUpdateObserver<T> internal constructor(
    private val activity: FailedSelloutActivity
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The untyped value is cast to a nullable list, then to FailedSelloutListItem, before it
        // is submitted.
        val items = value as List<T>?

        activity.adapter.submitList(items as List<app.cache.model2.FailedSelloutListItem>?)
    }
}

/*
 * Submits every non-null emitted list to the adapter, which diffs it against the list on screen.
 */
package app.dashboard

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter

class ListObserver<T>(private val adapter: ListAdapter<T, *>) : Observer<List<T>> {
    override fun onChanged(listItems: List<T>) {
        listItems?.let { adapter.submitList(it) }
    }
}

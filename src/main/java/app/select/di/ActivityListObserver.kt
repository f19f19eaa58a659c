/*
 * Puts each emitted activity-group list into the screen's adapter and refreshes it. If the view
 * model holds a group filter, it then expands the first group whose title matches the filter,
 * ignoring case; non-list values are ignored.
 */
package app.select.di

import androidx.lifecycle.Observer
import app.cache.model.ActivityGroup
import com.peldato.pplus2.activities.select.SelectActivityActivity

class ActivityListObserver<T>(private val activity: SelectActivityActivity) : Observer<T> {

    override fun onChanged(t: T) {
        if (t is List<*>) {
            @Suppress("UNCHECKED_CAST")
            val newList = t as List<ActivityGroup>

            activity.adapter.activities = newList
            activity.adapter.notifyDataSetChanged()

            // Expand group match on filter
            activity.viewModel.groupFilter?.let { groupFilter ->
                val position = activity.adapter.activities.indexOfFirst { it.title().equals(groupFilter, ignoreCase = true) }
                // indexOfFirst gives -1 when no title matches, and then no group is expanded.
                if (position != -1) {
                    activity.binding.expandableListView.expandGroup(position)
                }
            }

        }
    }
}

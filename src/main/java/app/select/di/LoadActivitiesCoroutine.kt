/*
 * Builds the grouped activity list on the IO dispatcher and posts it to viewModel.activities. The
 * source depends on which id is positive, checking the attendance id first, then the activity id,
 * otherwise an empty list. Each frequency becomes a group named after it, its items are narrowed
 * by the required flag and the query, and empty groups are dropped.
 */
package app.select.di

import app.cache.model.ActivityGroup
import app.model.AttendanceActivity
import app.model.Frequency
import com.peldato.pplus2.activities.select.SelectActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadActivitiesCoroutine(viewModel: SelectActivityViewModel, query: String?) {
    withContext(Dispatchers.IO) {
        val freqActivities: List<Pair<Frequency, List<AttendanceActivity>>>

        // When both ids are positive, only the attendance path runs.
        if (viewModel.attendanceInId > 0) {
            // get activities to add for this in time
            freqActivities = viewModel.getAttendanceActivitiesToAddUseCase.execute(
                viewModel.attendanceInId,
                viewModel.timeProvider.now()
            )
        } else if (viewModel.activityId > 0) {
            // get activities for this activity
            freqActivities = viewModel.storeActivitiesToAddUseCase.execute(
                viewModel.activityId,
                viewModel.timeProvider.now()
            )
        } else {
            freqActivities = emptyList()
        }


        // The group title is the frequency name, which is what ActivityListObserver compares the
        // group filter against.
        val activities = freqActivities.map { value ->
            ActivityGroup(value.first.name, value.second)
        }


        // filter by required status


        activities.forEach {
            if (viewModel.showRequiredOnly) {
                // setItems replaces the group's items in place, so the query filter below narrows
                // what is left. For example, five items with two required, one of them matching
                // the query, end as one item.
                it.setItems(it.items().filter { it.activityRequired == true })
            }


            // A null or blank query skips the name filter entirely.
            if (!query.isNullOrBlank()) {
                it.setItems(it.items().filter { it.activityName.contains(query, ignoreCase = true) })
            }
        }


        // remove empty groups
        viewModel.activities.postValue(activities.filter { it.items().isNotEmpty() })
    }
}

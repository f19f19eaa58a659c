/*
 * Handles taps on a child row. In read-only mode, it checks the attendance state on the IO
 * dispatcher and posts a message explaining why nothing can be chosen. Otherwise it opens
 * SetActivityDetailsActivity for the tapped item and, in parallel, checks on IO whether that
 * activity has properties, posting propertiesMissing when it has none.
 */
package app.select.di

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import androidx.lifecycle.viewModelScope
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity
import com.peldato.pplus2.activities.select.SelectActivityActivity
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChildClickListener(private val activity: SelectActivityActivity) : ExpandableListView.OnChildClickListener {

    override fun onChildClick(
        parent: ExpandableListView?,
        view: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        if (activity.viewModel.isReadOnly) {
            val model = activity.viewModel
            model.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Ids below 1 count as no attendance, so the not-timed-in message is posted
                    // without querying anything.
                    if (model.attendanceInId < 1) {
                        val message = model.application.getString(R.string.not_timed_in)
                        model.message.postValue(message)
                        // return@withContext leaves only the IO block, skipping the remaining
                        // checks for this tap.
                        return@withContext
                    }

                    if (model.syncConfig.isExpired(model.attendanceInId)) {
                        val message = model.application.getString(R.string.not_timed_in)
                        model.message.postValue(message)
                        return@withContext
                    }

                    // This is reached only with a valid, unexpired attendance; finalized
                    // attendances get their own message, and all other cases still read as not
                    // timed in.
                    val isFinalized = model.activitiesFinalizedUseCase.execute(model.attendanceInId)
                    val message = if (isFinalized) {
                        model.application.getString(R.string.activities_already_finalized)
                    } else {
                        model.application.getString(R.string.not_timed_in)
                    }
                    model.message.postValue(message)
                }
            }

        } else {
            // The item comes from the adapter's current list at the tapped positions, so it
            // matches the rows as rendered.
            val a = activity.adapter.activities[groupPosition].items()[childPosition]

            val intent = Intent(activity, SetActivityDetailsActivity::class.java)
                .putExtra("selectedActivityId", a.activityId)
                .putExtra("selectedAttendanceInId", activity.viewModel.attendanceInId)

            // Request code 101 identifies this launch when its result comes back to the screen.
            activity.startActivityForResult(intent, 101)

            val model = activity.viewModel
            // The id is copied before launching, so the coroutine checks the tapped activity.
            val activityId = a.activityId
            model.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val hasProperties = model.activityHasPropertiesUseCase.execute(activityId)
                    if (!hasProperties) {
                        // Only true is ever posted here; nothing in this listener resets the flag.
                        model.propertiesMissing.postValue(true)
                    }
                }
            }

        }

        // Returning false reports the click as not consumed.
        return false
    }
}

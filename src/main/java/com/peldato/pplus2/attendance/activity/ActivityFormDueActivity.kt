/*
 * Lists the due items for the store id passed in PARAM_STORE_ID, which is -1 when the extra is
 * absent, in an expandable list. The view model loads them, and GroupsObserver hands each new
 * group list to the adapter. Taps reach this screen through DueActivityResultHandler, which wraps
 * a DueFormCallback. When the view model names an attendance, AttendanceObserver opens it on the
 * forms page and then clears the value, so it opens only once.
 */
package com.peldato.pplus2.attendance.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ExpandableListView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.attendance.handler.DueActivityResultHandler
import app.di.ExpandableListItem
import app.model.DueActivityForm
import app.ui.list.DueFormAdapter
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity
import com.peldato.pplus2.attendance.viewmodel.ActivityFormDueViewModel
import com.peldato.pplus2.migrated.R

/**
 * The activities, forms and inventory cycles due at the store in PARAM_STORE_ID. Tapping an
 * activity adds it to the open attendance; tapping a form opens the attendance's forms.
 */
class ActivityFormDueActivity : Hilt_ActivityFormDueActivity() {

    var selectedForm: DueActivityForm? = null
    private lateinit var adapter: DueFormAdapter

    /**
     * ViewModelProvider returns the same activity-scoped instance on every call, so onCreate and
     * the observers share one state.
     */
    fun viewModel(): ActivityFormDueViewModel = ViewModelProvider(this)[ActivityFormDueViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_item_expandable)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.scheduled_activities)
        // The adapter must be set before any observer runs, because GroupsObserver reads the
        // lateinit adapter field.
        adapter = DueFormAdapter(this, DueActivityResultHandler(DueFormCallback(this)))
        findViewById<ExpandableListView>(R.id.listView).setAdapter(adapter)
        val viewModel = viewModel()
        viewModel.dueActivitiesLiveData.observe(this, GroupsObserver(this))
        viewModel.attendanceToOpen.observe(this, AttendanceObserver(this))
        // Loading starts after both observers are attached, so the first results reach the list.
        viewModel.load(intent.getLongExtra("PARAM_STORE_ID", -1L))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** Opens the activity form for the due activity, on its attendance. */
    fun addDueActivity(form: DueActivityForm) {
        startActivity(
            Intent(this, SetActivityDetailsActivity::class.java)
                .putExtra("selectedActivityId", form.id)
                .putExtra("selectedAttendanceInId", form.attendanceId)
        )
        // Marks a change for the caller but leaves this screen open, so the user can add more due
        // activities.
        setResult(RESULT_OK)
    }

    /** Hands a tapped due item to the result handler with this screen. */
    class DueFormCallback(val activity: ActivityFormDueActivity)

    private class GroupsObserver(private val activity: ActivityFormDueActivity) :
        Observer<List<ExpandableListItem<DueActivityForm>>> {
        override fun onChanged(value: List<ExpandableListItem<DueActivityForm>>) {
            // Replaces every group at once with the list the view model just posted.
            activity.adapter.setGroups(value)
        }
    }

    private class AttendanceObserver(private val activity: ActivityFormDueActivity) : Observer<Long?> {
        override fun onChanged(value: Long?) {
            // A null value means there is nothing to open, which includes the value cleared below.
            value ?: return
            activity.startActivity(
                Intent(activity, ViewAttendanceActivity::class.java)
                    .putExtra("attendanceId", value)
                    .putExtra("page", activity.getString(R.string.forms))
            )
            // Clearing the value stops a later re-observe, such as after rotation, from opening
            // the same attendance again.
            activity.viewModel().attendanceToOpen.value = null
        }
    }
}

/*
 * Shows an expandable list of activities that SelectActivityViewModel loads, either to pick from
 * or, in read-only mode, just to view. onCreate copies the intent extras into the view model
 * before it attaches the observers and starts the first load, so that load uses them. The adapter,
 * the child-click listener and the three LiveData observers all receive this activity and act on
 * it. Each change to the search text starts a new load with the query. When a screen started with
 * request code 101 returns OK, this screen also finishes with OK.
 */
package com.peldato.pplus2.activities.select

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.ui.binding.ExpandableListBinding2
import app.select.di.ActivityListAdapter
import app.select.di.ActivityListObserver
import app.select.di.ChildClickListener
import app.select.di.FinishObserver
import app.select.di.MessageObserver
import com.peldato.pplus2.migrated.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectActivityActivity : Hilt_SelectActivityActivity() {

    lateinit var binding: ExpandableListBinding2
    lateinit var adapter: ActivityListAdapter
    val viewModel: SelectActivityViewModel by viewModels()

    companion object {
        // Read-only callers also get requiredOnly. storeId is left null.
        fun createIntent(
            context: Context,
            attendanceInId: Long,
            expandedGroup: String?,
            readOnly: Boolean
        ): Intent =
            buildIntent(context, attendanceInId, expandedGroup, readOnly = readOnly, requiredOnly = readOnly)

        // Nullable ids go in as boxed values. A null id is read back in onCreate as the -1
        // default.
        fun buildIntent(
            context: Context,
            attendanceInId: Long? = null,
            expandedGroup: String? = null,
            storeId: Long? = null,
            readOnly: Boolean = false,
            requiredOnly: Boolean = false
        ) = Intent(context, SelectActivityActivity::class.java)
            .putExtra("PARAM_ATTENDANCE_IN_ID", attendanceInId)
            .putExtra("PARAM_EXPANDED_GROUP", expandedGroup)
            .putExtra("PARAM_STORE_ID", storeId)
            .putExtra("PARAM_READ_ONLY", readOnly)
            .putExtra("PARAM_REQUIRED_ONLY", requiredOnly)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK from the screen opened with code 101 closes this screen too and passes on a bare
        // RESULT_OK with no data.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_item_expandable)

        // Must run before the observers and applySearch so the first load sees these settings. A
        // missing id becomes -1.
        with(viewModel) {
            attendanceInId = intent.getLongExtra("PARAM_ATTENDANCE_IN_ID", -1L)
            expandedGroup = intent.getStringExtra("PARAM_EXPANDED_GROUP")
            readOnly = intent.getBooleanExtra("PARAM_READ_ONLY", false)
            requiredOnly = intent.getBooleanExtra("PARAM_REQUIRED_ONLY", false)
            storeId = intent.getLongExtra("PARAM_STORE_ID", -1L)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            // The read-only flag decides whether the title reads as a schedule or as a selection.
            title = if (viewModel.readOnly) getString(R.string.scheduled_activities) else getString(R.string.select_activity)
            setDisplayHomeAsUpEnabled(true)
        }

        binding.emptyState.ivEmptyState.setImageResource(R.drawable.ic_assignment_grey)
        binding.emptyState.tvEmptyState.setText(R.string.no_activities_to_select)

        adapter = ActivityListAdapter(this)

        binding.expandableList.setAdapter(adapter)
        // Child taps are handled by a listener that gets this activity.
        binding.expandableList.setOnChildClickListener(ChildClickListener(this))

        // All three observers are tied to this activity's lifecycle, so they only deliver while it
        // is active.
        viewModel.messages.observe(this, MessageObserver(this))
        viewModel.finish.observe(this, FinishObserver(this))
        viewModel.activities.observe(this, ActivityListObserver(this))

        // A null query loads the list without a filter.
        applySearch(null)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.search, menu)
        val searchManager = ContextCompat.getSystemService(this, SearchManager::class.java)
        // The nullable cast gives null when the menu or its search item is missing, and then no
        // search listener is set.
        val searchView = menu?.findItem(R.id.action_search)?.actionView as SearchView?
        if (searchView != null) {
            if (searchManager != null) {
                searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            }
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(s: String): Boolean {
                    return true
                }

                override fun onQueryTextChange(s: String): Boolean {
                    // Every change to the text starts a new load with the raw, untrimmed query.
                    applySearch(s)
                    return false
                }
            })
        }
        // Returns true even when the search view could not be found, so the inflated menu is still
        // shown.
        return true
    }

    // Reloads the activity list in the view model's scope, filtered by the query
    private fun applySearch(searchQuery: String?) {
        viewModel.viewModelScope.launch {
            viewModel.loadActivities(searchQuery)
        }
    }
}

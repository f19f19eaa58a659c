/*
 * Lists the visits behind one dashboard card, chosen by the ARG_IS_WEEKLY and ARG_REACH extras.
 * Those flags set the title, pick which of the view model's two LiveData the list observes, and
 * pick which factory job fills it. On start, a coroutine computes the week or month range on the
 * IO dispatcher and fills the two count cards. Only after that does it attach the toggle listener
 * and check "All", which triggers the first load. This order matters because load() reads the
 * lateinit range fields, which are set only by that earlier block.
 */
package com.peldato.pplus2.dashboard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.dao.SettingDao
import app.dashboard.adapters.StoreVisitAdapter
import app.dashboard.factories.loadAllRate
import app.dashboard.factories.loadAllReach
import app.dashboard.factories.loadNotVisitedRate
import app.dashboard.factories.loadNotVisitedReach
import app.dashboard.factories.visitedRateLoadJob
import app.dashboard.factories.visitedReachLoadJob
import app.dashboard.model.ItemModel
import app.model.StoreVisit
import app.ui.binding.VisitFilterBinding
import app.util.endOfMonth
import app.util.endOfWeek
import app.util.startOfMonth
import app.util.startOfWeek
import com.peldato.pplus2.dashboard.viewmodel.DashboardPerformanceViewModel
import com.peldato.pplus2.migrated.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import javax.inject.Inject

/**
 * The store visits behind a rate or reach card, for the week or the month of the app's date (the
 * week starting on the START_OF_THE_WEEK setting, as on the card), filtered by all, visited and
 * not visited.
 */
@AndroidEntryPoint
class DashboardPerformanceActivity : Hilt_DashboardPerformanceActivity() {

    lateinit var binding: VisitFilterBinding
    @Inject
    lateinit var settingDao: SettingDao
    val viewModel: DashboardPerformanceViewModel by viewModels()
    private val adapter = StoreVisitAdapter()
    /**
     * Chooses reach over rate for the title, the observed LiveData, the counts and the load jobs.
     */
    private var isReach = false
    /**
     * Assigned in the onCreate coroutine before the toggle listener exists, so load() never sees
     * them unset.
     */
    private lateinit var fromDate: Date
    private lateinit var toDate: Date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_performance)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra means monthly, and a missing ARG_REACH means rate.
        val isWeekly = intent.getBooleanExtra(ARG_IS_WEEKLY, false)
        isReach = intent.getBooleanExtra(ARG_REACH, false)
        title = getString(
            when {
                isWeekly && isReach -> R.string.weekly_reach
                isWeekly -> R.string.weekly_rate
                isReach -> R.string.monthly_reach
                else -> R.string.monthly_rate
            }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Only the RecyclerView is used on this screen.
        binding.listView.visibility = View.GONE

        (if (isReach) viewModel.reachVisits else viewModel.rateVisits).observe(this) { visits ->
            binding.progress.visibility = View.GONE
            // Each delivered list hides the spinner and shows the empty state when the list has no
            // items.
            binding.emptyState.root.visibility = if (visits.isEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(visits)
        }

        lifecycleScope.launch {
            // The DAO reads run off the main thread; the coroutine resumes on main only after the
            // range is set.
            withContext(Dispatchers.IO) {
                val date = viewModel.currentDate()
                if (isWeekly) {
                    // Falls back to Monday when the setting is absent.
                    val firstDay = settingDao.getSettingString("START_OF_THE_WEEK", "Monday")
                    fromDate = date.startOfWeek(firstDay)
                    toDate = date.endOfWeek(firstDay)
                } else {
                    fromDate = date.startOfMonth()
                    toDate = date.endOfMonth()
                }
                // The cards count the whole range, whatever filter is checked later.
                showCounts(viewModel.getVisitsInRange(fromDate, toDate))
            }
            binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) load(checkedId)
            }
            // Checking "All" fires the listener just attached, starting the first load.
            binding.toggleGroup.check(R.id.bAll)
        }
    }

    /** Rate counts every visit; reach counts stores, a store visited once being reached. */
    private suspend fun showCounts(visits: List<StoreVisit>) {
        // A visit counts as visited when its state is ATTENDED or DEVIATION.
        val visited = visits.filter { viewModel.isVisited(it) }
        // For visits to A (attended), A (missed) and B (missed), rate gives 1 visited and 2 not
        // visited. Reach gives the store sets {A} and {B}, so 1 and 1; a store visited once is
        // never counted as not reached.
        val counts = if (isReach) {
            val reached = visited.map { it.storeId }.toSet()
            reached.size to visits.map { it.storeId }.filter { it !in reached }.toSet().size
        } else {
            visited.size to visits.size - visited.size
        }
        // Card views are updated on the main thread.
        withContext(Dispatchers.Main) {
            binding.firstCard.setItem(ItemModel(getString(R.string.performance_visited), counts.first))
            binding.secondCard.setItem(ItemModel(getString(R.string.performance_not_visited), counts.second))
        }
    }

    private fun load(checkedId: Int) {
        binding.progress.visibility = View.VISIBLE
        // The factory jobs run on the IO dispatcher with the view model and the range; the list
        // they produce arrives through the observer set in onCreate, which hides the spinner shown
        // here.
        lifecycleScope.launch(Dispatchers.IO) {
            // Any id other than Visited or Not visited loads all visits.
            when (checkedId) {
                R.id.bVisited -> if (isReach) visitedReachLoadJob(viewModel, fromDate, toDate)
                else visitedRateLoadJob(viewModel, fromDate, toDate)
                R.id.bNotVisited -> if (isReach) loadNotVisitedReach(viewModel, fromDate, toDate)
                else loadNotVisitedRate(viewModel, fromDate, toDate)
                else -> if (isReach) loadAllReach(viewModel, fromDate, toDate)
                else loadAllRate(viewModel, fromDate, toDate)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val ARG_IS_WEEKLY = "ARG_IS_WEEKLY"
        const val ARG_IS_MONTHLY = "ARG_IS_MONTHLY"
        const val ARG_RATE = "ARG_RATE"
        const val ARG_REACH = "ARG_REACH"

        @JvmStatic
        fun getNewIntent(context: Context): Intent =
            Intent(context, DashboardPerformanceActivity::class.java)
    }
}

/*
 * Shows the dashboard's day of store visits in a vertical list with an up arrow that closes the
 * screen. The activity observes the view model's visits and hands each list to an AgendaAdapter,
 * then calls load(), which fills that LiveData from a background thread.
 */
package com.peldato.pplus2.dashboard.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.adapters.AgendaAdapter
import app.ui.binding.ActivityDashboardDailyPerformanceBinding
import com.peldato.pplus2.dashboard.viewmodel.DashboardDailyPerformanceViewModel
import com.peldato.pplus2.migrated.R
import dagger.hilt.android.AndroidEntryPoint

/** The day's store visits, each with its agenda or visit time and its state. */
@AndroidEntryPoint
class DashboardDailyPerformanceActivity : Hilt_DashboardDailyPerformanceActivity() {

    lateinit var binding: ActivityDashboardDailyPerformanceBinding
    val viewModel: DashboardDailyPerformanceViewModel by viewModels()
    private val adapter = AgendaAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_daily_performance)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.daily_performance)

        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // Observing before load() means the list posted by load() reaches the adapter once the
        // activity is started.
        viewModel.visits.observe(this) { adapter.submitList(it) }
        viewModel.load()
    }

    /**
     * Closes the screen instead of navigating to a declared parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}

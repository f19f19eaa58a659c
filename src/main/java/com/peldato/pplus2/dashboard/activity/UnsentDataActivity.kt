/*
 * Shows one screen listing unsent records of a single kind, chosen by the "ARG_MODE" string extra.
 * onCreate inflates the layout, sets up the toolbar with up navigation, and then, per mode, sets a
 * title, builds an adapter with its item action, and maps a repository LiveData into grouped list
 * items. Most modes go through bindAdapter, which shows the expandable list and hides the
 * recycler. The schedule-request mode feeds the recycler directly through a ListObserver instead.
 * A missing or unknown mode shows a toast and closes the screen.
 */
package com.peldato.pplus2.dashboard.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.dashboard.ListObserver
import app.dashboard.InventoryRouteLambda
import app.core.ui.dashboard.actions.ViewFinalActivityLambda
import app.dashboard.ViewAttendanceLambda
import app.dashboard.UnsentFormsFromAttendanceLambda
import app.dashboard.CompetitorPromoLambda
import app.dashboard.UnsentFormsLambda
import app.dashboard.UnsentOsaAction
import app.dashboard.UnsentPopAction
import app.dashboard.UnsentPriceSurveyAction
import app.dashboard.UnsentPromoAction
import app.dashboard.UnsentScheduleRequestAction
import app.dashboard.UnsentShareOfShelfAction
import app.dashboard.ViewItineraryLambda
import app.dashboard.NearExpiryLambda
import app.dashboard.StoreSelectedLambda
import app.dashboard.adapters.AttendanceAdapter
import app.dashboard.adapters.UnsentFormAdapter
import app.dashboard.adapters.FormTransactionAdapter
import app.dashboard.adapters.UnsentInventoryAdapter
import app.dashboard.adapters.InventoryItemAdapter
import app.dashboard.adapters.StoreAdapter
import app.dashboard.adapters.UnsentFormItemAdapter
import app.dashboard.adapters.UnsentPromoAdapter
import app.dashboard.adapters.ScheduleEntryAdapter
import app.dashboard.factories.UnsentInventoryMapper
import app.dashboard.factories.UnsentAttendanceMapper
import app.dashboard.factories.UnsentAttendanceFormsMapper
import app.dashboard.factories.UnsentPromoMapper
import app.dashboard.factories.UnsentActivitiesGrouper
import app.dashboard.factories.UnsentFormsGrouper
import app.dashboard.factories.ItineraryDateGrouper
import app.dashboard.factories.UnsentInventoryByItemGrouper
import app.dashboard.factories.UnsentInventoryByStoreGrouper
import app.dashboard.factories.UnsentInventoryGrouper
import app.dashboard.factories.UnsentInventoryPlainGrouper
import app.dashboard.factories.UnsentPromoGrouper
import app.core.ui.dashboard.mappers.UnsentOsaGrouper
import app.core.ui.dashboard.mappers.UnsentPopGrouper
import app.di.ExpandableGroupAdapter
import app.di.ExpandableListItem
import app.ui.expandAllGroups
import app.ui.showShortToast
import app.ui.binding.ActivityUnsentAttendanceBinding
import com.peldato.pplus2.dashboard.viewmodel.UnsentDataViewModel
import com.peldato.pplus2.migrated.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_UnsentDataActivity base class that this extends, which is what lets
 * viewModels() below obtain an injected view model.
 */
@AndroidEntryPoint
class UnsentDataActivity : Hilt_UnsentDataActivity() {
    /**
     * Assigned at the start of onCreate, so bindAdapter and the mode branches can only run after
     * that assignment.
     */
    lateinit var binding: ActivityUnsentAttendanceBinding

    /**
     * Created lazily on first access and scoped to this activity; every mode reads its repository,
     * and the inventory mode also reads inventoryDatabase.
     */
    val viewModel: UnsentDataViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnsentAttendanceBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A null intent or an absent extra both give null here, which falls through to the else
        // branch.
        when (intent?.getStringExtra("ARG_MODE")) {
            "MODE_ATTENDANCE" -> {
                title = getString(R.string.unsent_attendance)
                val adapter = AttendanceAdapter(this, ViewAttendanceLambda(this))
                bindAdapter(adapter, viewModel.repository.getDashboardSummaries().map(UnsentAttendanceMapper::apply))
            }

            "MODE_ATTENDANCE_FORMS" -> {
                title = getString(R.string.unsent_attendance_forms)
                val adapter = UnsentFormAdapter(this, UnsentFormsFromAttendanceLambda(this))
                bindAdapter(adapter, viewModel.repository.getDashboardAlerts().map(UnsentAttendanceFormsMapper::apply))
            }

            "MODE_FORMS" -> {
                title = getString(R.string.unsent_forms)
                val adapter = FormTransactionAdapter(this, UnsentFormsLambda(this))
                bindAdapter(adapter, viewModel.repository.getShelfEntries().map(UnsentFormsGrouper::apply))
            }

            "MODE_UNSENT_PRICE_SURVEY_ACTIVITY" -> {
                // The unsent_promo format string is shared by the price survey, promo, POP and
                // competitor modes, each filling in a translated label whose second argument is
                // the fallback text.
                title = getString(
                    R.string.unsent_promo,
                    viewModel.getTranslation("device_price_survey", "Price Survey")
                )
                val adapter = UnsentInventoryAdapter(this, UnsentPriceSurveyAction(this))
                bindAdapter(adapter, viewModel.repository.getPriceSurveyActivities().map(UnsentInventoryGrouper::apply))
            }

            "MODE_INVENTORY" -> {
                // The ?: 1L covers a null intent, and getLongExtra's own default covers an intent
                // without the extra, so type is 1 in both cases.
                val type = intent?.getLongExtra("ARG_INVENTORY_TAB", 1L) ?: 1L
                // If no tab has this id, tabEntity is null. For example, a type of 3 with tabs 1
                // and 2 only gives a title built from the translated "Inventory" fallback.
                val tabEntity = viewModel.inventoryDatabase.inventoryTabDao().getAllInventoryTabs().find { it.id == type }
                val tabName = tabEntity?.name ?: viewModel.getTranslation("device_inventory_areas", "Inventory")
                title = getString(R.string.unsent_inventory_tab, tabName)
                val adapter = UnsentInventoryAdapter(this, InventoryRouteLambda(this))
                // The same tab id that chose the title also selects which activities are loaded,
                // so the title and the list always refer to the same tab.
                val liveData = viewModel.repository.getActivitiesForStore(type).map(UnsentInventoryMapper::apply)
                bindAdapter(adapter, liveData)
            }

            "MODE_SOS" -> {
                title = getString(R.string.unsent_sos)
                val adapter = UnsentInventoryAdapter(this, UnsentShareOfShelfAction(this))
                bindAdapter(adapter, viewModel.repository.getShareOfShelfActivities().map(UnsentInventoryPlainGrouper::apply))
            }

            "MODE_FIN_ACT" -> {
                title = getString(R.string.unsent_final_activities)
                val adapter = UnsentFormItemAdapter(this, ViewFinalActivityLambda(this))
                bindAdapter(adapter, viewModel.repository.getActivityRecords().map(UnsentActivitiesGrouper::apply))
            }

            "MODE_PROMO" -> {
                title = getString(R.string.unsent_promo, viewModel.getTranslation("device_promo_execution", "Promo Execution"))
                val adapter = UnsentPromoAdapter(this, UnsentPromoAction(this))
                bindAdapter(adapter, viewModel.repository.getPromoTransactions().map(UnsentPromoGrouper::apply))
            }

            "MODE_OSA" -> {
                title = getString(R.string.unsent_osa)
                val adapter = UnsentInventoryAdapter(this, UnsentOsaAction(this))
                bindAdapter(adapter, viewModel.repository.getOsaActivities().map(UnsentOsaGrouper::apply))
            }

            "MODE_POP" -> {
                title = getString(R.string.unsent_promo, viewModel.getTranslation("device_pop", "Pop"))
                val adapter = UnsentPromoAdapter(this, UnsentPopAction(this))
                bindAdapter(adapter, viewModel.repository.getPopTransactions().map(UnsentPopGrouper::apply))
            }

            "MODE_COMPETITOR_ACTIVITY" -> {
                title = getString(
                    R.string.unsent_promo,
                    viewModel.getTranslation("device_competitor_activities", "Competitor Activity")
                )
                val adapter = UnsentPromoAdapter(this, CompetitorPromoLambda(this))
                bindAdapter(adapter, viewModel.repository.getCompetitorActivities().map(UnsentPromoMapper::apply))
            }

            "MODE_NEAR_EXPIRY" -> {

                // The resource name is used exactly as it is spelled in the resources; renaming it
                // here alone would not compile.
                title = getString(R.string.usnent_near_expiry)
                val adapter = UnsentInventoryAdapter(this, NearExpiryLambda(this))
                bindAdapter(adapter, viewModel.repository.getNearExpiryActivities().map(UnsentInventoryByItemGrouper::apply))
            }

            "MODE_NOT_CARRIED" -> {
                title = getString(R.string.unsent_not_carried)
                // This mode uses InventoryItemAdapter rather than UnsentInventoryAdapter, with the
                // not-carried items grouped by store before display.
                val adapter = InventoryItemAdapter(this, StoreSelectedLambda(this))
                bindAdapter(adapter, viewModel.repository.getNotCarriedActivities().map(UnsentInventoryByStoreGrouper::apply))
            }

            "MODE_ITINERARY" -> {
                title = getString(R.string.unsent_itineraries)
                val adapter = StoreAdapter(this, ViewItineraryLambda(this))
                bindAdapter(adapter, viewModel.repository.getStockEntries().map(ItineraryDateGrouper::apply))
            }

            "MODE_SCHEDULED" -> {
                title = getString(R.string.unsent_schedule_requests)
                val adapter = ScheduleEntryAdapter(this, UnsentScheduleRequestAction(this))
                // This mode's data is used ungrouped, so it cannot go through bindAdapter, which
                // expects expandable list items.
                val liveData = viewModel.repository.getScheduleChangeRequests()
                binding.recycler.adapter = adapter
                // The visibility is set the inverse of bindAdapter, so only the recycler is shown
                // in this mode.
                binding.listView.isVisible = false
                binding.recycler.isVisible = true
                // The observer is tied to this activity's lifecycle and stops delivering updates
                // when the activity is destroyed.
                liveData.observe(this, ListObserver(adapter))
            }

            else -> {
                // Nothing has been bound at this point, so the screen would otherwise stay empty;
                // finish() closes it right after the message.
                showShortToast(this, this.getString(R.string.something_went_wrong))
                finish()
            }
        }
    }

    // Shows the expandable list instead of the recycler and keeps its groups in sync with the data.
    private fun <T> bindAdapter(adapter: ExpandableGroupAdapter<T>, liveData: LiveData<List<ExpandableListItem<T>>>) {
        // The adapter is attached before the first emission arrives, so setGroups always has a
        // list view to refresh.
        binding.listView.setAdapter(adapter)
        binding.listView.isVisible = true
        binding.recycler.isVisible = false
        // The observer is tied to this activity's lifecycle. A null emission is ignored and leaves
        // the current groups in place, while each non-null emission replaces every group.
        liveData.observe(this, Observer { listItems ->
            if (listItems != null) {
                adapter.setGroups(listItems)
                // This runs after each update, so groups the user collapsed open again whenever
                // the data changes. An empty list leaves nothing to expand.
                binding.listView.expandAllGroups()
            }
        })
    }
}

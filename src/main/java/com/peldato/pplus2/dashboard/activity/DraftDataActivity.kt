/*
 * Lists the unsent draft records of one category, picked by the ARG_MODE intent extra, in an
 * expandable list. Each mode sets a title, builds an adapter with an action handler, and maps a
 * repository LiveData through a grouper into expandable groups that bindLiveData feeds to the
 * adapter. bindLiveData shows the list view in place of the recycler, expands every group on each
 * emission and closes the screen once no groups remain. The two attendance modes also wire up the
 * finalize button and observe extra view-model streams. A missing or unknown mode shows a toast
 * and finishes.
 */
package com.peldato.pplus2.dashboard.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.di.ExpandableGroupAdapter
import app.di.ExpandableListItem
import app.dashboard.DraftCompetitorPromoAction
import app.dashboard.DraftDataSyncClickListener
import app.dashboard.DraftErrorObserver
import app.dashboard.DraftFormsAction
import app.dashboard.DraftInventoryAction
import app.dashboard.DraftNearExpiryAction
import app.dashboard.DraftOsaAction
import app.dashboard.DraftPopAction
import app.dashboard.DraftPriceSurveyAction
import app.dashboard.DraftPromoAction
import app.dashboard.FinalizeAttendanceObserver
import app.dashboard.FinalizeConfirmationObserver
import app.dashboard.FinalizeDraftObserver
import app.dashboard.ShareOfShelfLambda
import app.dashboard.TxnCodeObserver
import app.dashboard.ValidateActivitiesClickListener
import app.dashboard.adapters.AttendanceDraftAdapter
import app.dashboard.adapters.AttendanceFormAdapter
import app.dashboard.adapters.FormTransactionAdapter
import app.dashboard.adapters.UnsentInventoryAdapter
import app.dashboard.adapters.UnsentPromoAdapter
import app.dashboard.factories.DraftActivitiesGrouper
import app.dashboard.factories.DraftAttendanceFormGrouper
import app.dashboard.factories.DraftFormGrouper
import app.dashboard.factories.DraftNearExpiryGrouper
import app.dashboard.factories.DraftOsaGrouper
import app.dashboard.factories.DraftPopGrouper
import app.dashboard.factories.DraftPromoGrouper
import app.dashboard.factories.DraftCompetitorPromoGrouper
import app.dashboard.factories.DraftInventoryGrouper
import app.dashboard.factories.UnsentInventoryRankedGrouper
import app.dashboard.factories.UnsentInventorySortedGrouper
import app.ui.binding.ActivityUnsentAttendanceBinding
import app.ui.expandAllGroups
import app.ui.showShortToast
import com.peldato.pplus2.dashboard.viewmodel.DraftDataViewModel
import com.peldato.pplus2.migrated.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.DraftDataActivityHandler
import unnamed.DraftDataEntryHandler
import unnamed.IncompleteFormsObserver

@AndroidEntryPoint
class DraftDataActivity : Hilt_DraftDataActivity() {

    /**
     * Set in onCreate before any bindLiveData call, which reads it at once, so inflation must come
     * first.
     */
    lateinit var binding: ActivityUnsentAttendanceBinding

    /**
     * Scoped to this activity; it supplies the repositories, database, config lookups and LiveData
     * streams used in the mode branches below.
     */
    val viewModel by viewModels<DraftDataViewModel>()

    /**
     * The shared T makes the compiler reject a grouper whose item type does not match the
     * adapter's.
     */
    fun <T : Any> bindLiveData(
        adapter: ExpandableGroupAdapter<T>,
        liveData: LiveData<List<ExpandableListItem<T>>>
    ) {
        with(binding) {
            listView.setAdapter(adapter)
            listView.setVisibility(View.VISIBLE)
            recycler.setVisibility(View.GONE)

            // Bound to this activity's lifecycle, so updates stop when it is destroyed; null
            // emissions are ignored and leave the current groups in place.
            liveData.observe(this@DraftDataActivity) { groups ->
                if (groups != null) {
                    adapter.setGroups(groups)
                    listView.expandAllGroups()
                    // Tested after setGroups, so any emission with no groups closes the screen,
                    // including the very first one when nothing is pending.
                    if (adapter.groups.isEmpty()) {
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnsentAttendanceBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A null intent or an absent extra gives null, which falls through to the else branch.
        when (intent?.getStringExtra("ARG_MODE")) {
            "MODE_INVENTORY" -> {
                // Falls back to tab 1 both when the extra is absent and when the intent is null.
                val selectedTab = intent?.getLongExtra("ARG_INVENTORY_TAB", 1L) ?: 1L
                // Loads every inventory tab and keeps the first whose id matches; if none matches,
                // the title comes from the device_inventory_areas config value, or "Inventory"
                // when that is not set.
                val tab = viewModel.inventoryRepository.inventoryTabDao().getAllInventoryTabs()
                    .firstOrNull { it.id == selectedTab }
                val title = tab?.name ?: viewModel
                    .getConfigString("device_inventory_areas", "Inventory")

                setTitle(getString(R.string.draft_inventory_tab, title))

                val adapter = UnsentInventoryAdapter(this, DraftInventoryAction(this))
                bindLiveData(adapter, viewModel.draftRepository.getInventoryItems(selectedTab)
                    .map(DraftInventoryGrouper::apply))
            }
            "MODE_DRAFT_PROMO" -> {
                val promoAreaName = viewModel
                    .getConfigString("device_promo_execution", "Promo Execution")

                // draft_promo is a format string reused by several modes, each passing its own
                // area name from config.
                setTitle(getString(R.string.draft_promo, promoAreaName))

                val adapter = UnsentPromoAdapter(this, DraftPromoAction(this))
                bindLiveData(adapter, viewModel.draftRepository.getPromoItems()
                    .map(DraftPromoGrouper::apply))
            }
            "MODE_FORMS" -> {
                setTitle(getString(R.string.draft_forms))
                val adapter = FormTransactionAdapter(this, DraftFormsAction(this))
                bindLiveData(adapter, viewModel.draftRepository.getDashboardItems()
                    .map(DraftFormGrouper::apply))
            }
            "MODE_DRAFT_COMPETITOR_PROMO" -> {
                val promoAreaName = viewModel
                    .getConfigString("device_competitor_activities", "Competitor Activity")
                setTitle(getString(R.string.draft_promo, promoAreaName))

                val adapter = UnsentPromoAdapter(this, DraftCompetitorPromoAction(this))
                bindLiveData(adapter, viewModel.draftRepository.getCompetitorPromoItems()
                    .map(DraftCompetitorPromoGrouper::apply))
            }
            "MODE_DRAFT_POP" -> {
                val popAreaName = viewModel.getConfigString("device_pop", "Pop")
                setTitle(getString(R.string.draft_promo, popAreaName))

                val adapter = UnsentPromoAdapter(this, DraftPopAction(this))
                bindLiveData(adapter, viewModel.draftRepository.getPopItems()
                    .map(DraftPopGrouper::apply))
            }
            "MODE_OSA" -> {
                setTitle(getString(R.string.draft_osa))
                // Uses the same adapter type as inventory but its own action handler and grouper.
                val adapter = UnsentInventoryAdapter(this, DraftOsaAction(this))
                bindLiveData(adapter, viewModel.draftRepository.getOsaItems()
                    .map(DraftOsaGrouper::apply))
            }
            "MODE_SOS" -> {
                setTitle(getString(R.string.draft_sos))

                val adapter = UnsentInventoryAdapter(this, ShareOfShelfLambda(this))
                // Share of shelf groups with UnsentInventoryRankedGrouper, while price survey
                // below uses UnsentInventorySortedGrouper, even though both use
                // UnsentInventoryAdapter.
                bindLiveData(adapter, viewModel.draftRepository.getShareOfShelfItems()
                    .map(UnsentInventoryRankedGrouper::apply))
            }
            "MODE_ATTENDANCE_FORMS" -> {
                setTitle(getString(R.string.draft_attendance_forms))
                // Overrides the title just set whenever an action bar exists; without one, the
                // setTitle value stays.
                supportActionBar?.title = viewModel.attendanceTitle()
                // Starts hidden; the click listener is attached now so the button works whenever
                // it is shown.
                binding.fabFinalize.hide()
                binding.fabFinalize.setOnClickListener(DraftDataSyncClickListener(this))

                // Per-form finalize is on only when the PER_FORM_FINALIZE setting is exactly 1;
                // the default 0 or any other value turns it off. The adapter receives two handlers
                // of the same class, told apart by 0 and 1.
                val adapter = AttendanceFormAdapter(
                    this, viewModel.database.settingDao().getInt("PER_FORM_FINALIZE", 0) == 1,
                    DraftDataEntryHandler(0, this),
                    DraftDataEntryHandler(1, this)
                )

                bindLiveData(adapter, viewModel.draftRepository.getAttendanceStatus()
                    .map(DraftAttendanceFormGrouper::apply))

                // These observers are registered after the list binding and share this activity's
                // lifecycle.
                viewModel.txnCodeLiveData.observe(this, TxnCodeObserver(this))
                viewModel.finalizeLiveData.observe(this, FinalizeDraftObserver(this))

                // Both incomplete-forms streams use the same observer class, told apart by the 0
                // or 1 argument.
                viewModel.incompleteFormsLiveData
                    .observe(this, IncompleteFormsObserver<Any>(0, this))
                viewModel.incompleteFormsConfirmLiveData
                    .observe(this, IncompleteFormsObserver<Any>(1, this))
                viewModel.errorLiveData.observe(this, DraftErrorObserver(this))
            }
            "MODE_DRAFT_PRICE_SURVEY" -> {
                val areaName = viewModel.getConfigString("device_price_survey", "Price Survey")
                setTitle(getString(R.string.draft_promo, areaName))
                val adapter = UnsentInventoryAdapter(this, DraftPriceSurveyAction(this))

                bindLiveData(adapter, viewModel.draftRepository.getPriceSurveyItems()
                    .map(UnsentInventorySortedGrouper::apply))
            }
            "MODE_NEAR_EX" -> {
                setTitle(getString(R.string.draft_near_ex))

                val adapter = UnsentInventoryAdapter(this, DraftNearExpiryAction(this))

                bindLiveData(adapter, viewModel.draftRepository.getNearExpiryItems()
                    .map(DraftNearExpiryGrouper::apply))
            }
            "MODE_DRAFT_ACTIVITIES" -> {
                setTitle(getString(R.string.draft_activities))
                supportActionBar?.title = viewModel.attendanceTitle()
                binding.fabFinalize.hide()
                // Same hidden-button setup as attendance forms, but clicking runs activity
                // validation instead of the sync listener.
                binding.fabFinalize.setOnClickListener(ValidateActivitiesClickListener(this))

                // Per-activity finalize is on only when PER_ACTIVITY_FINALIZE equals 1, as in the
                // forms mode.
                val adapter = AttendanceDraftAdapter(
                    this, viewModel.database.settingDao().getInt("PER_ACTIVITY_FINALIZE", 0) == 1,
                    DraftDataActivityHandler(0, this),
                    DraftDataActivityHandler(1, this)
                )

                bindLiveData(adapter, viewModel.draftRepository
                    .getAttendanceSummaries().map(DraftActivitiesGrouper::apply))

                viewModel.finalizeAttendanceLiveData
                    .observe(this, FinalizeAttendanceObserver(this))

                // finalizeLiveData is observed here by FinalizeConfirmationObserver, while the
                // attendance forms mode observes it with FinalizeDraftObserver.
                viewModel.finalizeLiveData.observe(this, FinalizeConfirmationObserver(this))
            }
            else -> {
                // Catches both a missing ARG_MODE and any string not matched above, so the screen
                // never stays open without a list bound.
                showShortToast(this@DraftDataActivity, getString(R.string.something_went_wrong))
                finish()
            }
        }
    }

    companion object {
        const val NO_RESULT = 0
    }
}

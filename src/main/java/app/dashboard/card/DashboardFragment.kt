/*
 * Builds the dashboard screen by inflating the binding, then wiring each card in onViewCreated to
 * a click listener and to a view-model LiveData observer scoped to the view lifecycle. Card
 * observers and listeners are given this fragment: CardDailyObserver, for example, writes into its
 * binding. The unsent and draft cards feed swipe adapters, and the draft adapter's callback
 * launches DraftDataActivity for a result. onActivityResult reacts to returned request codes by
 * refreshing the view model or navigating the host MainActivity. viewModel.reloadUnsentDraft is
 * called on every resume.
 */
package app.dashboard.card

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import app.dashboard.adapters.DashboardSwipeAdapter
import app.ui.binding.FragmentDashboardBinding
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.dashboard.viewmodel.DashboardViewModel
import com.peldato.pplus2.main.MainActivity
import com.peldato.pplus2.migrated.R
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
@SuppressLint("ClickableViewAccessibility")
class DashboardFragment : BaseHiltFragment() {
    internal lateinit var binding: FragmentDashboardBinding
    private val viewModel: DashboardViewModel by viewModels()

    /**
     * Results are matched by request code, and each branch acts only on RESULT_OK. Cancelled
     * results and any other code do nothing beyond the super call.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // A missing intent and a -1 "store" extra both give null. getLongExtra yields the
            // value, run then maps -1L to null, and data?. yields null with no intent. So a store
            // of 42 stays 42, while -1 clears the selection.
            val storeId = data?.getLongExtra(
                "store",
                -1L,
            ).run {
                if (this == -1L) null else this
            }

            // selectedStoreId is assigned before refresh() is called.
            viewModel.run {
                selectedStoreId = storeId
                refresh()
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            // Unlike the branch above, -1 is not mapped to null here. A result without STORE_ID
            // still passes -1L and takes the store-specific path in navigateToMain; only a null
            // intent gives null.
            val storeId = data?.getLongExtra(
                "STORE_ID",
                -1L,
            )

            navigateToMain(R.id.nav_not_carried, storeId)
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            viewModel.refresh()
        }
    }

    /**
     * Does nothing when the fragment has no activity. With a store id it reopens carried items for
     * that store; otherwise it navigates to the menu item. If the host is not a MainActivity, the
     * cast throws and the exception is only logged at debug level.
     */
    internal fun navigateToMain(destinationId: Int, storeId: Long? = null) {
        activity?.run {
            try {
                if (storeId != null) {
                    (this as MainActivity).reopenCarriedItemsForStore(destinationId, storeId)
                } else {
                    (this as MainActivity).navigateToMenuItem(destinationId)
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    @Suppress("DEPRECATION")
    internal fun openDraftData(mode: String, inventoryTabId: Long? = null) = context?.let {
        startActivityForResult(
            Intent(it, DraftDataActivity::class.java)
                .putExtra("ARG_MODE", mode)
                .putExtra("ARG_INVENTORY_TAB", inventoryTabId),
            104
        )
    }

    @Suppress("DEPRECATION")
    internal fun openUnsentData(mode: String, inventoryTabId: Long? = null) = context?.let {
        startActivityForResult(
            Intent(it, UnsentDataActivity::class.java)
                .putExtra("ARG_MODE", mode)
                .putExtra("ARG_INVENTORY_TAB", inventoryTabId),
            102
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit and first set here, so onViewCreated and every observer that reads
        // it must run after this.
        binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the draft or unsent screens, so those
        // lists are reloaded each time.
        viewModel.reloadUnsentDraft()
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cardDaily.apply {
            root.setOnClickListener(
                DailyPerformanceClickListener(this@DashboardFragment)
            )
        }

        // Observers are tied to viewLifecycleOwner, so they stop with the view and do not write to
        // the binding of a destroyed view.
        viewModel.dailyPerformance.observe(viewLifecycleOwner, CardDailyObserver(this))

        binding.cardMessages.apply {
            root.setOnClickListener(MessagesClickListener(this@DashboardFragment))
        }

        viewModel.activities.messageInbox().asLiveData()
            .observe(viewLifecycleOwner, UnreadMessagesObserver(this))

        binding.cardWeeklyRate.apply {
            root.setOnClickListener(WeeklyRateClickListener(this@DashboardFragment))
        }

        viewModel.weeklyRate.observe(viewLifecycleOwner, WeeklyRateObserver(this))

        binding.cardWeeklyReach.apply {
            root.setOnClickListener(WeeklyReachClickListener(this@DashboardFragment))
        }

        viewModel.weeklyReach.observe(viewLifecycleOwner, WeeklyReachObserver(this))

        // Visibility is read from isMonthlyVisible once, when the view is created. Later changes
        // are not applied until the view is built again.
        fun ViewDataBinding.toggleMonthlyItem() {
            root.visibility = if (viewModel.isMonthlyVisible()) View.VISIBLE else View.GONE
        }

        binding.cardMonthlyRate.apply {
            toggleMonthlyItem()
            root.setOnClickListener(MonthlyRateClickListener(this@DashboardFragment))
        }

        viewModel.monthlyRate.observe(viewLifecycleOwner, MonthlyRateObserver(this))

        binding.cardMonthlyReach.apply {
            toggleMonthlyItem()
            root.setOnClickListener(MonthlyReachClickListener(this@DashboardFragment))
        }

        viewModel.monthlyReach.observe(viewLifecycleOwner, MonthlyReachObserver(this))

        // Each pager card needs an activity for its adapter, so without one the card is hidden.
        // The adapter is set on the ViewPager2 before TabLayoutMediator.attach, which throws if
        // the pager has no adapter yet.
        if (activity == null) binding.cardActivities.root.visibility = View.GONE else {
            DashboardSwipeAdapter(requireActivity()).let { adapter ->
                binding.cardActivities.viewPager.adapter = adapter
                TabLayoutMediator(
                    binding.cardActivities.tabLayout,
                    binding.cardActivities.viewPager,
                    ActivitiesTabConfigurator
                ).attach()
                binding.cardActivities.tabLayout.setOnTouchListener(NoTouchListener)
                viewModel.activityItems.observe(viewLifecycleOwner, ActivitiesObserver(this, adapter))
            }
        }

        binding.cardUnsentData.apply {
            // Same pattern as the activities card: hidden without an activity, otherwise titled,
            // and its adapter is set before the mediator attaches.
            if (activity == null) root.visibility = View.GONE else {
                root.visibility = View.VISIBLE
                tabTitle = "Unsent Finalised Data"
                emptyTitle = "You have no unsent data"
                val adapter = DashboardSwipeAdapter(requireActivity()).apply {
                    callback = ActivityModeHandler(this@DashboardFragment)
                    viewPager.adapter = this
                }
                tabLayout.setOnTouchListener(UnsentTabTouchListener)
                TabLayoutMediator(
                    tabLayout, viewPager, UnsentTabConfigurator
                ).attach()
                viewModel.unsentData.observe(
                    viewLifecycleOwner, UnsentDataObserver(this@DashboardFragment, adapter)
                )

            }
        }

        binding.cardDraftData.apply {
            if (activity == null) {
                root.visibility = View.GONE
            } else {
                root.visibility = View.VISIBLE
                tabTitle = "Draft Data"
                emptyTitle = "You have no draft data"
                val adapter = DashboardSwipeAdapter(requireActivity()).apply {
                    // DraftModeSelector turns each ActivityCount it receives into a
                    // DraftDataActivity launch with the matching mode.
                    callback = DraftModeSelector(this@DashboardFragment)
                    viewPager.adapter = this
                }
                // TouchConsumer reports every touch on this tab strip as handled, so tapping a tab
                // does not select it.
                tabLayout.setOnTouchListener(TouchConsumer)
                TabLayoutMediator(
                    tabLayout, viewPager, NoOpTabConfigurator
                ).attach()
                viewModel.draftList.observe(
                    viewLifecycleOwner, DraftListObserver(this@DashboardFragment, adapter)
                )
            }
        }

        viewModel.firebaseApi(viewLifecycleOwner)
    }
}

/*
 * Builds the dashboard's compliance cards, wires their taps and ties each card to a LiveData
 * result in the fragment's DashboardInventoryViewModel. On the view's lifecycle, onViewCreated
 * registers a result observer for each fixed module and four DashboardInventoryObserver loaders on
 * the shared refresh value. It adds an inventory card too when an inventory tab exists. Setting
 * refresh to 0 at the end starts them. Most card taps go through openPercentageDetail, which gets
 * the card's tag as the loaded item.
 */
package app.inventory.compliance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.inventory.dashboard.InventoryComplianceObserver
import unnamed.DashboardInventoryObserver
import androidx.lifecycle.viewModelScope
import app.inventory.dashboard.NearExComplianceLoader
import app.inventory.dashboard.OsaComplianceLoader
import app.inventory.dashboard.PriceSurveyComplianceLoader
import app.inventory.dashboard.SosComplianceLoader
import app.ui.binding.StatusCardBinding
import app.inventory.model.DashboardInventoryPercentageItem
import com.peldato.pplus2.inventory.activity.DashboardInventoryDetailActivity
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The inventory dashboard (the helpers also call it ComplianceFragment and
 * ComplianceDashboardFragment): one compliance card per module for the module's current cycle,
 * each showing its progress until its loader posts the item.
 */
class InventoryDashboardFragment : Fragment() {

    lateinit var binding: StatusCardBinding
    lateinit var viewModel: DashboardInventoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and built with the activity's default factory.
        viewModel = ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)
            .get(DashboardInventoryViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_inventory, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardOsaCompliance.tvComplianceTitle.setText(R.string.osa)
        binding.cardNearExCompliance.tvComplianceTitle.setText(R.string.near_expiry)
        binding.cardSOSCompliance.tvComplianceTitle.setText(R.string.share_of_shelf)
        binding.cardPriceSurveyCompliance.tvComplianceTitle.setText(R.string.price_survey)
        // Hidden until the first inventory tab is found below.
        binding.cardInventoryCompliance.root.visibility = View.GONE
        // A card, once its item is in, opens its module's detail for the item's cycle.
        binding.cardOsaCompliance.root.setOnClickListener { openPercentageDetail(this, 1, it.tag) }
        // The near-expiry card's root and its cutoff button share one handler class, told apart by
        // its first argument.
        binding.cardNearExCompliance.root.setOnClickListener(unnamed.DashboardPercentageTypeThreeClickHandler(0, this))
        binding.cardNearExCompliance.bCutoff.setOnClickListener(unnamed.DashboardPercentageTypeThreeClickHandler(1, this))
        binding.cardSOSCompliance.root.setOnClickListener { openPercentageDetail(this, 4, it.tag) }
        binding.cardPriceSurveyCompliance.root.setOnClickListener { openPercentageDetail(this, 6, it.tag) }
        binding.cardInventoryCompliance.root.setOnClickListener { openPercentageDetail(this, 2, it.tag) }

        // The view's lifecycle, so these observers stop when the view is destroyed even though the
        // fragment and view model live on.
        val owner = viewLifecycleOwner
        viewModel.osaComplianceResult.observe(owner, OsaComplianceObserver(this))
        viewModel.nearExComplianceResult.observe(owner, NearExComplianceObserver(this))
        viewModel.sosComplianceResult.observe(owner, SosComplianceObserver(this))
        viewModel.priceSurveyComplianceResult.observe(owner, PriceSurveyComplianceObserver(this))

        // Module types as the cycles table flags them: 1 OSA, 3 near expiry, 4 SOS, 6 price survey.
        // DashboardInventoryObserver 0..3 runs the OSA, near expiry, SOS and price survey loader.
        val model = viewModel
        // Each loader is its own observer of refresh, so one refresh value triggers all four.
        for (module in 0..3) model.refresh.observe(owner, DashboardInventoryObserver<Int>(module, model))
        // The inventory module: the first inventory tab's stores with a count in its current cycle.
        val tab = model.listHelper.inventoryTabDao().getAllInventoryTabs().firstOrNull()
        if (tab != null) {
            binding.cardInventoryCompliance.root.visibility = View.VISIBLE
            binding.cardInventoryCompliance.tvComplianceTitle.text = tab.name
            val item = MutableLiveData<DashboardInventoryPercentageItem>()
            // The card's LiveData is kept in the view model's map under the tab id.
            model.inventoryLiveData[tab.id] = item
            item.observe(owner, unnamed.InventoryComplianceObserver<DashboardInventoryPercentageItem>(1, this))
            // Today's date as yyyy-MM-dd and the tab id pick the cycle; when none is found the id
            // is 0.
            val cycleId = model.surveyDao.findByCodeAndId(model.settings.now().format("yyyy-MM-dd"), tab.id)?.id ?: 0L
            model.refresh.observe(owner, InventoryComplianceObserver(cycleId, tab, model))
        }
        // Set after all the observers are registered, so every loader above receives this value.
        model.refresh.value = 0
    }

    companion object {
        /** Opens DashboardInventoryDetailActivity for a card's item (the card's tag; none before it loads). */
        @JvmStatic
        fun openPercentageDetail(fragment: InventoryDashboardFragment, module: Int, item: Any?) {
            // Nothing opens while the tag holds no item, or when the item's cycle id is 0 or less.
            if (item !is DashboardInventoryPercentageItem || item.cycleId <= 0) return
            // Picks the card whose title heads the detail screen. 3 is the near-expiry card, and
            // any number not listed, such as 6, falls to the price survey card.
            val card = when (module) {
                1 -> fragment.binding.cardOsaCompliance
                2 -> fragment.binding.cardInventoryCompliance
                3 -> fragment.binding.cardNearExCompliance
                4 -> fragment.binding.cardSOSCompliance
                else -> fragment.binding.cardPriceSurveyCompliance
            }
            // The title comes from the card's text, which for the inventory card is the tab name.
            item.title = card.tvComplianceTitle.text.toString()
            fragment.startActivity(DashboardInventoryDetailActivity.createIntent(fragment.requireContext(), module, item))
        }
    }
}

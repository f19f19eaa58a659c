package app.inventory.compliance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import AppPreferences.PreferenceStore
import app.dashboard.adapter.PriceSurveyTransactionAdapter
import app.inventory.InventoryUtils
import app.inventory.adapter.ItemClickCallback
import app.inventory.common.ui.swipe.SwipeHelper
import app.cache.model2.PriceSurveyListItem
import app.inventory.model2.Campaign
import app.ui.binding.FragmentOsaMainBinding
import app.ui.getPreferences
import app.ui.showDialogSafely
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity
import com.peldato.pplus2.inventory.viewmodel.PriceSurveyViewModel
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity

/**
 * Price survey transactions of the selected store, one per cycle. The add button asks for a cycle
 * and opens its transaction, making the header when the store has none for that cycle; tapping a
 * row opens it.
 */
class PriceSurveyFragment : Fragment() {

    lateinit var binding: FragmentOsaMainBinding
    lateinit var adapter: PriceSurveyTransactionAdapter
    lateinit var viewModel: PriceSurveyViewModel
    lateinit var preferences: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)
            .get(PriceSurveyViewModel::class.java)
        preferences = getPreferences(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOsaMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PriceSurveyTransactionAdapter(requireContext()) { openTransaction(it.id) }
        binding.recyclerviewTransactionList.layoutManager = LinearLayoutManager(context)
        binding.recyclerviewTransactionList.adapter = adapter
        binding.mFab.setOnClickListener { ItemPicker(this).show() }
        // A row swiped away asks to delete its draft; a sent or posted one can't be deleted.
        SwipeHelper.attachTo(binding.recyclerviewTransactionList, SwipeHelper.ItemViewHolder(requireContext(),
            R.drawable.ic_remove_trash, requireContext().getColor(R.color.colorRed),
            ItemClickCallback { _, position -> confirmDelete(adapter.currentList[position]) }))
        viewModel.headers.observe(viewLifecycleOwner, PriceSurveyTransactionsObserver(this))
        // PriceSurveyApplyMapper's rollbacks: with locking on, or within the post range.
        viewModel.finalizedBySupervisor.observe(viewLifecycleOwner) { if (it == true) showRollback(R.string.transaction_lock_rollback) }
        viewModel.finalizedByUser.observe(viewLifecycleOwner) { if (it == true) showRollback(R.string.transaction_post_range_rollback) }
    }

    /** Tells that a transaction went back to its posted copy, once per rollback. */
    fun showRollback(message: Int) {
        viewModel.finalizedBySupervisor.value = false
        viewModel.finalizedByUser.value = false
        showDialogSafely(this, AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.ok, null).create())
    }

    /**
     * Opens the store's transaction for the cycle, making its header first when the list has none
     * (the repository's countSurveyRows(store, cycle) writes a new draft header and returns its id).
     */
    fun onCampaignSelected(campaign: Campaign) {
        val storeId = viewModel.storeId.value ?: return
        val repository = viewModel.priceSurveyRepository
        val headerId = viewModel.headers.value?.firstOrNull { it.cycleId == campaign.id }?.id
            ?: repository.countSurveyRows(storeId, campaign.id)
        openTransaction(headerId)
    }

    /** Asks before deleting a draft (status 1) header; PriceSurveyDeleteConfirmListener deletes it. */
    fun confirmDelete(item: PriceSurveyListItem) {
        if (item.status != 1) {
            showDialogSafely(this, AlertDialog.Builder(requireContext())
                .setMessage(R.string.cannot_delete_posted_transaction)
                .setPositiveButton(android.R.string.ok, null).create())
            return
        }
        viewModel.selectedHeader.value = item
        viewModel.headerId.value = item.id
        showDialogSafely(this, AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_confirmation_title)
            .setMessage(R.string.delete_confirmation_body)
            .setNegativeButton(R.string.no, null)
            .setCancelable(false)
            .setPositiveButton(android.R.string.yes, PriceSurveyDeleteConfirmListener(this)).create())
    }

    /** Opens the header's price entry screen. */
    fun openTransaction(headerId: Long) {
        startActivity(PriceSurveyTransactionActivity.createIntent(requireContext(), headerId))
    }

    /** Asks for the cycle of a new transaction. */
    class ItemPicker(val fragment: PriceSurveyFragment) {
        fun show() {
            val names = fragment.viewModel.getCampaigns().map { it.description }.toTypedArray()
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(R.string.select_cycle)
            builder.setItems(names, PriceSurveyItemPickListener(this))
            builder.setNegativeButton(R.string.cancel, null)
            showDialogSafely(fragment, builder.create())
        }
    }
}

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
import app.cache.model2.OsaHeaderListItem
import app.dashboard.adapter.OsaTransactionAdapter
import app.inventory.model2.Campaign
import app.ui.binding.FragmentOsaMainBinding
import app.ui.getPreferences
import app.ui.showDialogSafely
import com.peldato.pplus2.inventory.activity.OsaTransactionActivityV2
import com.peldato.pplus2.inventory.viewmodel.OsaListViewModel
import com.peldato.pplus2.inventory.viewmodel.headerIdForCycle
import com.peldato.pplus2.migrated.R

/**
 * OSA transactions of the selected store, one per cycle. The add button asks for a cycle and
 * opens its transaction, creating the header first when the store has none for that cycle.
 */
class OsaListFragment : Fragment(), OsaTransactionAdapter.OsaTransactionListener {

    lateinit var binding: FragmentOsaMainBinding
    lateinit var adapter: OsaTransactionAdapter
    lateinit var viewModel: OsaListViewModel
    lateinit var preferences: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)
            .get(OsaListViewModel::class.java)
        preferences = getPreferences(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOsaMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = OsaTransactionAdapter(this, requireContext(), true)
        binding.recyclerviewTransactionList.layoutManager = LinearLayoutManager(context)
        binding.recyclerviewTransactionList.adapter = adapter
        binding.mFab.setOnClickListener { ItemPicker(this).show() }
        viewModel.headers.observe(viewLifecycleOwner, OsaTransactionsObserver(this))
        // OsaListApplyMapper's rollbacks: with locking on, or within the post range.
        viewModel.finalizedBySupervisor.observe(viewLifecycleOwner) { if (it == true) showRollback(R.string.transaction_lock_rollback) }
        viewModel.finalizedByUser.observe(viewLifecycleOwner) { if (it == true) showRollback(R.string.transaction_post_range_rollback) }
    }

    override fun onItemClicked(item: OsaHeaderListItem, position: Int) {
        openTransaction(item.id)
    }

    /** Opens the store's transaction for the cycle, making its header first when there is none. */
    fun onCampaignSelected(campaign: Campaign) {
        val storeId = viewModel.storeId.value ?: return
        openTransaction(viewModel.osaRepository.headerIdForCycle(preferences, campaign.id, storeId))
    }

    /** Tells that a transaction went back to its posted copy, once per rollback. */
    fun showRollback(message: Int) {
        viewModel.finalizedBySupervisor.value = false
        viewModel.finalizedByUser.value = false
        showDialogSafely(this, AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.ok, null).create())
    }

    /** Opens the header's transaction screen. */
    fun openTransaction(headerId: Long) {
        startActivity(OsaTransactionActivityV2.createIntent(requireContext(), headerId))
    }

    /** Asks for the cycle of a new transaction. */
    class ItemPicker(val fragment: OsaListFragment) {
        fun show() {
            val names = fragment.viewModel.getCampaigns().map { it.description }.toTypedArray()
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(R.string.select_cycle)
            builder.setItems(names, OsaItemPickListener(this))
            builder.setNegativeButton(R.string.cancel, null)
            showDialogSafely(fragment, builder.create())
        }
    }

    /** Hands the fragment to OsaDeleteConfirmListener when a header's cycle data is deleted. */
    class DeleteHandler(val fragment: OsaListFragment)
}

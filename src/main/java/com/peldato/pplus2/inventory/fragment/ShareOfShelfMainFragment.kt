package com.peldato.pplus2.inventory.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import AppPreferences.PreferenceStore
import app.dashboard.adapter.TransactionHeaderAdapter
import app.ui.binding.ShelfTransactionsBinding
import com.peldato.pplus2.inventory.activity.ShareOfShelfTransactionActivity
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfListViewModel
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AlertDialog
import app.cloud.LocationProvider
import app.inventory.compliance.CycleItemClickListener
import app.inventory.compliance.ShareOfShelfAddTask
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.showDialogSafely

/**
 * Share of shelf transactions of the selected store, one per cycle, newest cycle first.
 */
@AndroidEntryPoint
class ShareOfShelfMainFragment : Hilt_ShareOfShelfMainFragment(), TransactionHeaderAdapter.TransactionClickListener {

    @Inject
    lateinit var preferences: PreferenceStore

    lateinit var binding: ShelfTransactionsBinding
    lateinit var adapter: TransactionHeaderAdapter
    lateinit var viewModel: ShareOfShelfListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ShareOfShelfListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_of_shelf_main, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TransactionHeaderAdapter(this, requireContext(), getString(R.string.share_of_shelf))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // A new transaction: ShareOfShelfAddTask checks the store, then makes the current cycle's
        // transaction or, with backdating, asks for the cycle.
        binding.fabMenu.setOnClickListener {
            setLoading(true)
            viewLifecycleOwner.lifecycleScope.launch { ShareOfShelfAddTask(this@ShareOfShelfMainFragment).run() }
        }
        // ShareOfShelfApplyMapper's rollbacks: with locking on, or past the post range.
        viewModel.finalizedBySupervisor.observe(viewLifecycleOwner) { if (it == true) showRollback(R.string.transaction_lock_rollback) }
        viewModel.finalizedByUser.observe(viewLifecycleOwner) { if (it == true) showRollback(R.string.transaction_post_range_rollback) }
        viewModel.showBackdatePicker.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                viewModel.showBackdatePicker.value = false
                showCyclePicker()
            }
        }
        viewModel.headers.observe(viewLifecycleOwner) { headers ->
            adapter.submitList(headers)
            binding.emptyState?.root?.visibility = if (headers.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** Pick the cycle; CycleItemClickListener checks it, makes and opens the transaction. */
    fun showCyclePicker() {
        val names = viewModel.getCycles().map { it.description }.toTypedArray()
        showDialogSafely(this, AlertDialog.Builder(requireContext()).setTitle(R.string.select_cycle)
            .setItems(names, CycleItemClickListener(CycleDialogListener(this))).create())
    }

    fun showLoading(loading: Boolean) = setLoading(loading)

    /** Tells that a transaction went back to its posted copy, once per rollback. */
    fun showRollback(message: Int) {
        viewModel.finalizedBySupervisor.value = false
        viewModel.finalizedByUser.value = false
        showDialogSafely(this, AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.ok, null).create())
    }

    /** The cycle picker's owner, as CycleItemClickListener reaches the fragment. */
    class CycleDialogListener(val fragment: ShareOfShelfMainFragment)

    /** The location client whose fresh fix stamps a new transaction. */
    val locationClient get() = LocationProvider.getInstance(requireContext()).client

    /** Opens the transaction transId of the cycle for the store (ShareOfShelfCycleTask). */
    fun openTransaction(transId: Long, cycleId: Long, storeId: Long) {
        startActivity(ShareOfShelfTransactionActivity.newIntent(requireContext(), cycleId, storeId, transId,
            preferences.getString("USERNAME", "")))
    }

    /** The list has no progress view of its own; the add button is held while a transaction is made. */
    fun setLoading(loading: Boolean) {
        binding.fabMenu.isEnabled = !loading
    }

    /** Opens the header's transaction screen, as CycleItemClickListener does. */
    override fun onTransactionClicked(header: ShareOfShelfTransactionHeader, position: Int) {
        startActivity(ShareOfShelfTransactionActivity.newIntent(requireContext(), header.cycleId, viewModel.getStoreId(),
            header.id, preferences.getString("USERNAME", "")))
    }
}

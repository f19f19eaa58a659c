package com.peldato.pplus2.inventory.inventory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.inventory.factory.ActionClickListener
import app.inventory.factory.CycleDialogObserver
import app.inventory.factory.InventoryListObserver
import app.inventory.factory.ItemClickLambda
import app.inventory.factory.ItemSelectListener
import app.inventory.common.ui.swipe.SwipeHelper
import app.inventory.factory.PsmLaunchObserver
import app.inventory.factory.TabSelectedListener
import app.inventory.factory.TransactionStatusAdapter
import app.ui.binding.InventoryBinding
import app.ui.showDialogSafely
import com.peldato.pplus2.main.MainActivityViewModel
import com.peldato.pplus2.migrated.R
import unnamed.InventoryEventObserver
import unnamed.InventoryFragmentObserver
import unnamed.InventorySearchObserver

/**
 * Inventory count transactions of the selected store, one tab per inventory tab. Tapping a
 * transaction opens its areas; the add button starts a new one for the current cycle.
 */
class InventoryFragment : Hilt_InventoryFragment() {

    lateinit var binding: InventoryBinding

    lateinit var adapter: TransactionStatusAdapter

    lateinit var viewModel: InventoryViewModel

    @JvmField
    val mainViewModelLazy: Lazy<MainActivityViewModel> =
        lazy { ViewModelProvider(requireActivity()).get(MainActivityViewModel::class.java) }

    fun viewModel(): InventoryViewModel = viewModel

    /** True while a check or a database change of the view model is running. */
    fun isBusy(): Boolean = mainViewModelLazy.value.isLoading.value == true

    fun loadStore(storeId: Long) {
        viewModel.ownerId = storeId
    }

    /**
     * Shows the message; with createAfter, OK starts a new transaction once the message is
     * accepted.
     */
    fun showMessage(message: String, createAfter: Boolean) {
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setCancelable(false)
        if (createAfter) {
            builder.setPositiveButton(R.string.ok) { _, _ -> ActionClickListener(this).onClick(binding.fabAdd) }
            builder.setNegativeButton(R.string.cancel, null)
        } else {
            builder.setPositiveButton(R.string.ok, null)
        }
        showDialogSafely(this, builder.create())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken here, not with the view: MainActivity may apply a store while the fragment has no view yet.
        viewModel = ViewModelProvider(this).get(InventoryViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InventoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel
        adapter = TransactionStatusAdapter(false, context, ItemClickLambda(this))
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        // A row swiped away is checked (ValidateDeleteCoroutine) before its deletion is confirmed.
        SwipeHelper.attachTo(binding.recycler, SwipeHelper.ItemViewHolder(requireContext(), R.drawable.ic_remove_trash,
            requireContext().getColor(R.color.colorRed), ItemSelectListener(this)))

        // One tab per inventory tab; the view model starts on the first one.
        for (tab in model.db.inventoryTabDao().getAllInventoryTabs()) {
            val item = binding.tabLayout.newTab().setText(tab.name).setTag(tab.id)
            binding.tabLayout.addTab(item, tab.id == model.inventoryTabId)
        }
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        binding.fabAdd.setOnClickListener(ActionClickListener(this))

        val owner = viewLifecycleOwner
        model.transactions.observe(owner, InventoryListObserver(this))
        model.openEvent.observe(owner, InventoryEventObserver(0, this))
        model.deleteConfirmationEvent.observe(owner, InventoryEventObserver(1, this))
        model.loadingEvent.observe(owner, InventoryFragmentObserver(0, this))
        model.lockRollbackEvent.observe(owner, InventoryFragmentObserver(1, this))
        model.postRangeRollbackEvent.observe(owner, InventoryFragmentObserver(2, this))
        model.rollBackAndCreateTransactionEvent.observe(owner, InventorySearchObserver(0, this))
        model.errorEvent.observe(owner, InventorySearchObserver(1, this))
        model.showCycleSelectionEvent.observe(owner, CycleDialogObserver(this))
        model.viewPsmTransactionEvent.observe(owner, PsmLaunchObserver(this))
    }

    companion object {
        @JvmField
        val REQUEST_CODE = 1004

        @JvmField
        val defaultIndex = 0
    }
}

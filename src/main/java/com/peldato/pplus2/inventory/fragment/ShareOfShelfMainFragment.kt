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

/**
 * Share of shelf transactions of the selected store, one per cycle, newest cycle first.
 */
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
        // Adding a transaction waits for ShareOfShelfTransactionActivity; until then the button stays hidden.
        binding.fabMenu.visibility = View.GONE
        viewModel.headers.observe(viewLifecycleOwner) { headers ->
            adapter.submitList(headers)
            binding.emptyState?.root?.visibility = if (headers.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** Opens the header's transaction screen, as CycleItemClickListener does. */
    override fun onTransactionClicked(header: ShareOfShelfTransactionHeader, position: Int) {
        startActivity(ShareOfShelfTransactionActivity.newIntent(requireContext(), header.cycleId, viewModel.getStoreId(),
            header.id, preferences.getString("USERNAME", "")))
    }
}

/*
 * Shows the materials of one POP entry in an expandable list, grouped as the view model posts
 * them, and lets a draft entry be submitted. The header and store IDs from the launching intent
 * are set on the view model before anything reads them. onCreate then loads the transaction on
 * Dispatchers.IO and enables submit only for status 1. After that it starts observing the entry's
 * details through PopTransactionListObserver. The menu's show-all toggle sets showAllItems and
 * calls that observer directly, so the list is redone at once.
 */
package com.peldato.pplus2.promo.activity.pop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.ExpandableListView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.photo.reference.ui.PopChildAdapter
import app.promo.factory.PopTransactionListObserver
import app.promo.listeners.PromoDismissClickListener
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.promo.viewmodel.PopTransactionViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import promo.pop.listeners.PopConfirmClickListener

/**
 * A POP entry: the store's POP materials by promo, with their delivery or pullout, and the
 * submit that hands the entry to the sync.
 */
class PopTransactionActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    companion object {
        const val ARG_HEADER_ID = "ARG_HEADER_ID"
        const val ARG_STORE_ID = "ARG_STORE_ID"
        const val ARG_TRANSACTION_DATE = "ARG_TRANSACTION_DATE"

        @JvmStatic
        fun createIntent(context: Context, headerId: Long, storeId: Long, transactionDate: String): Intent =
            Intent(context, PopTransactionActivity::class.java)
                .putExtra(ARG_HEADER_ID, headerId)
                .putExtra(ARG_STORE_ID, storeId)
                .putExtra(ARG_TRANSACTION_DATE, transactionDate)
    }

    val viewModel: PopTransactionViewModel by viewModels()

    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pop_transaction)
        title = intent.getStringExtra(ARG_TRANSACTION_DATE)
        // The click handler and the loading coroutine read these IDs later; a missing extra gives
        // 0.
        viewModel.clientId = intent.getLongExtra(ARG_HEADER_ID, 0)
        viewModel.promoId = intent.getLongExtra(ARG_STORE_ID, 0)

        val listView = findViewById<ExpandableListView>(R.id.listView)
        // A material opens its detail, editable while the entry is a draft.
        val adapter = PopChildAdapter(this) {
            // Editability is decided when the row is tapped; before the transaction has loaded it
            // is null, so the detail opens read-only.
            startActivity(PopTransactionDetailActivity.createIntent(this, viewModel.clientId, it.id, it.promoId, it.materialId, viewModel.transaction?.status == 1))
        }
        listView.setAdapter(adapter)
        viewModel.items.observe(this) { groups ->
            adapter.groups = groups
            adapter.notifyDataSetChanged()
            // Every group is expanded again after each update, so the list always shows all
            // materials.
            for (i in groups.indices) listView.expandGroup(i)
        }
        // A true value closes the screen; false is ignored.
        viewModel.completed.observe(this) { if (it) finish() }

        val submit = findViewById<Button>(R.id.bSubmit)
        // Submit only asks for confirmation here; PopConfirmClickListener handles the positive
        // button.
        submit.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(R.string.promo_submit_transaction)
                .setPositiveButton(R.string.promo_submit, PopConfirmClickListener(this))
                .setNegativeButton(android.R.string.cancel, PromoDismissClickListener)
                .show()
        }
        lifecycleScope.launch {
            val transaction = withContext(Dispatchers.IO) { viewModel.repository.getTransaction(viewModel.clientId) }
            viewModel.transaction = transaction
            // Only a draft can be submitted.
            submit.isEnabled = transaction?.status == 1
            // Observing starts only after transaction is set, and it is bound to this activity's
            // lifecycle.
            viewModel.repository.observeDetails(viewModel.clientId).observe(this@PopTransactionActivity, PopTransactionListObserver<Any>(viewModel))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The show-all item is checkable and starts unchecked.
        menu.add(0, R.id.bShowAll, 0, R.string.pop_show_all).isCheckable = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.bShowAll) return super.onOptionsItemSelected(item)
        item.isChecked = !item.isChecked
        viewModel.showAllItems = item.isChecked
        // A new observer is called with null right after showAllItems changes, so the list is
        // redone now rather than on the next database change.
        PopTransactionListObserver<Any>(viewModel).onChanged(null)
        return true
    }
}

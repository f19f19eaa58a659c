/*
 * Shows one promo entry's details in an expandable list grouped by status, and submits the entry
 * once the repository's summary allows it. The intent's extras set clientId and promoId on the
 * view model first, because the adapter, the submit handler and the loading coroutine all read
 * them later. Loading gets the transaction on Dispatchers.IO and enables submit only for status 1.
 * It then observes both the transaction and its details, so the view model is fed from the
 * database as they change. A completed value of true finishes the activity.
 */
package com.peldato.pplus2.promo.activity.promo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ExpandableListView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.photo.reference.ui.PromoChildAdapter
import app.promo.factory.PromoTransactionListObserver
import app.promo.factory.PromoTransactionObserver
import app.promo.listeners.PromoConfirmClickListener
import app.promo.listeners.PromoDismissClickListener
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.promo.viewmodel.PromoTransactionViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A promo entry: the store's promos grouped by their status, and the submit that hands the entry
 * to the sync once every promo is updated and has the photos it requires.
 */
class PromoTransactionActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    companion object {
        const val ARG_HEADER_ID = "ARG_HEADER_ID"
        const val ARG_STORE_ID = "ARG_STORE_ID"
        const val ARG_TRANSACTION_DATE = "ARG_TRANSACTION_DATE"

        @JvmStatic
        fun createIntent(context: Context, headerId: Long, storeId: Long, transactionDate: String): Intent =
            Intent(context, PromoTransactionActivity::class.java)
                .putExtra(ARG_HEADER_ID, headerId)
                .putExtra(ARG_STORE_ID, storeId)
                .putExtra(ARG_TRANSACTION_DATE, transactionDate)
    }

    val viewModel: PromoTransactionViewModel by viewModels()

    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo_transaction)
        title = intent.getStringExtra(ARG_TRANSACTION_DATE)
        viewModel.clientId = intent.getLongExtra(ARG_HEADER_ID, 0)
        viewModel.promoId = intent.getLongExtra(ARG_STORE_ID, 0)

        val listView = findViewById<ExpandableListView>(R.id.listView)
        // Tapping a row opens its detail; it is editable only when the loaded transaction is a
        // draft (status 1), and read-only while transaction is still null.
        val adapter = PromoChildAdapter(this) { item ->
            startActivity(
                Intent(this, PromoTransactionDetailActivity::class.java)
                    .putExtra("ARG_PROMO_ID", item.promoId)
                    .putExtra("ARG_DETAIL_ID", item.id)
                    .putExtra("ARG_IS_EDITABLE", viewModel.transaction?.status == 1)
            )
        }
        listView.setAdapter(adapter)
        viewModel.items.observe(this) { groups ->
            adapter.groups = groups
            adapter.notifyDataSetChanged()
            // Every group is expanded again after each update, so the list always shows all
            // promos.
            for (i in groups.indices) listView.expandGroup(i)
        }
        viewModel.completed.observe(this) { if (it) finish() }

        val submit = findViewById<Button>(R.id.bSubmit)
        submit.setOnClickListener {
            // The summary is read again on every tap, so it takes in edits made in the detail
            // screens since this screen opened.
            lifecycleScope.launch {
                val summary = withContext(Dispatchers.IO) { viewModel.repository.getSummary(viewModel.clientId, viewModel.promoId) }
                val dialog = AlertDialog.Builder(this@PromoTransactionActivity)
                // When the summary succeeds, a confirmation is shown and PromoConfirmClickListener
                // does the submit; otherwise the summary's errorMessage is shown with only an OK
                // button.
                if (summary.successful) {
                    dialog.setMessage(R.string.promo_submit_transaction)
                        .setPositiveButton(R.string.promo_submit, PromoConfirmClickListener(this@PromoTransactionActivity))
                        .setNegativeButton(android.R.string.cancel, PromoDismissClickListener)
                } else {
                    dialog.setMessage(summary.errorMessage).setPositiveButton(android.R.string.ok, PromoDismissClickListener)
                }
                dialog.show()
            }
        }
        lifecycleScope.launch {
            val transaction = withContext(Dispatchers.IO) { viewModel.repository.getTransaction(viewModel.clientId) }
            viewModel.transaction = transaction
            // Only a draft can be submitted.
            submit.isEnabled = transaction?.status == 1
            // Both observers start only after transaction is set and are bound to this activity's
            // lifecycle; one follows the transaction row, the other its details.
            viewModel.repository.observeTransaction(viewModel.clientId).observe(this@PromoTransactionActivity, PromoTransactionObserver<Any>(viewModel))
            viewModel.repository.observeDetails(viewModel.clientId).observe(this@PromoTransactionActivity, PromoTransactionListObserver<Any>(viewModel))
        }
    }
}

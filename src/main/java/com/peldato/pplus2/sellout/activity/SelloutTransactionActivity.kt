/*
 * Edits one sellout transaction. onCreate injects the fields, wires the view binding, the line
 * list and the date button, then connects each button to SelloutTransactionClickHandler or a view
 * model event. It observes the view model's store, type, messages, events, loading flag and
 * selected id. On a first start, a positive HEADER_ID opens that stored transaction; otherwise the
 * view model loads for the store. The picker, receipt and line screens report back through
 * onActivityResult, which updates the store, the receipt or the view model's lines and totals.
 */
package com.peldato.pplus2.sellout.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.di.BaseActivity2
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import AppPreferences.PreferenceStore
import app.attendance.contract.PageController
import app.inventory.common.ui.swipe.SwipeHelper
import app.sellout.activity.inject.ClearPendingDeleteListener
import app.sellout.activity.inject.ProgressVisibilityObserver
import app.sellout.activity.inject.SelectedTransactionIdObserver
import app.sellout.activity.inject.SelloutTransactionInjector
import app.sellout.activity.inject.StoreNameObserver
import app.sellout.activity.inject.TransactionItemClickListener
import app.sellout.activity.inject.TransactionTypeObserver
import app.sellout.transactions.SelloutDetail
import app.sellout.transactions.SelloutDetailAdapter
import app.ui.showDialogSafely
import app.ui.showShortToast
import app.util.toString
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sellout.viewmodel.SelloutTransactionViewModel
import com.peldato.pplus2.sellout.viewmodel.SelloutTransactionViewModel.SelloutDetailLine
import dagger.hilt.android.EntryPointAccessors
import unnamed.SelloutStringObserver
import unnamed.SelloutTransactionClickHandler
import unnamed.SelloutTransactionObserver
import java.util.Locale

/**
 * A sellout transaction: its store, date, type, buyer and receipt, and the item lines added from
 * SelloutTransactionDetailActivity; saving writes it for the sync to send. Extras: STORE_ID (the
 * store picked on the sellout screen), LOCALE, HEADER_ID (a stored transaction to open again).
 */
class SelloutTransactionActivity : BaseActivity2(),
    SelloutDetailAdapter.SelloutDetailListener {

    /**
     * Filled by the entry point's inject call at the start of onCreate.
     */
    lateinit var preferences: PreferenceStore
    lateinit var timeProvider: PageController
    /**
     * Built right after setContentView, because each of its view lookups needs the layout in
     * place.
     */
    lateinit var binding: Binding
    lateinit var locale: Locale
    lateinit var detailAdapter: SelloutDetailAdapter

    val viewModel: SelloutTransactionViewModel by viewModels()
    val contentBinding: Binding get() = binding

    /**
     * Starts from the STORE_ID extra and is replaced by the store picker's result.
     */
    var storeId: Long = 0L
    /**
     * The path or URI of the picked receipt image; it stays null until a receipt comes back.
     */
    @JvmField var receipt: String? = null
    /** 1 makes a receipt photo required before saving. */
    @JvmField var receiptMode: Int = 0
    var buyerDetailsVisible = false
    /**
     * Recomputed by onFlagChanged from the view model's loading flag.
     */
    var isSaveEnabled = true
    /**
     * Also recomputed by onFlagChanged; it decides whether the save action shows in the menu.
     */
    var isEditable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so preferences and timeProvider are set before
        // they are read below.
        EntryPointAccessors.fromApplication(applicationContext, SelloutTransactionInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_sellout_transaction_detail)
        binding = Binding(findViewById(android.R.id.content))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.sellout_transactions)
        locale = (intent.getSerializableExtra("LOCALE") as Locale?) ?: Locale.getDefault()
        storeId = intent.getLongExtra("STORE_ID", 0L)

        // Lines are deleted with the swipe below; TransactionItemClickListener handles the swiped
        // row.
        detailAdapter = SelloutDetailAdapter(this, false)
        binding.rvDetailList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvDetailList.adapter = detailAdapter
        SwipeHelper.attachTo(binding.rvDetailList,
            SwipeHelper.ItemViewHolder(this, R.drawable.ic_remove_trash, getColor(R.color.colorRed), TransactionItemClickListener(this)))

        // The button keeps two forms of the same day: the tag holds "yyyy-MM-dd", which is sent on
        // as PARAM_DATE, and the text holds the shown "MMM dd, yyyy".
        val today = timeProvider.now().date
        binding.bTransactionDate.tag = today.toString("yyyy-MM-dd")
        binding.bTransactionDate.text = today.toString("MMM dd, yyyy")
        // Buyer inputs start hidden; the buyer-details row's handler deals with them.
        binding.llBuyerDetailInputs.visibility = View.GONE

        // One handler class serves every button, and its number picks the action. 3 is reserved
        // for the save, reached from the menu.
        binding.bAdd.setOnClickListener(SelloutTransactionClickHandler(0, this))
        binding.llBuyerDetails.setOnClickListener(SelloutTransactionClickHandler(1, this))
        binding.bSelectTxnType.setOnClickListener(SelloutTransactionClickHandler(2, this))
        binding.bTransactionDate.setOnClickListener(SelloutTransactionClickHandler(4, this))
        // These two buttons only raise view model events; the observers with codes 4 and 3 below
        // react to them.
        binding.bAddStore.setOnClickListener { viewModel.selectStoreEvent.value = true }
        binding.bReceipt.setOnClickListener { viewModel.receiptEvent.value = true }

        viewModel.storeLive.observe(this, StoreNameObserver(this))
        viewModel.transactionTypeLive.observe(this, TransactionTypeObserver(this))
        // Code 0 shows error text and code 1 delete text through the same observer class.
        viewModel.errorMessage.observe(this, SelloutStringObserver<String>(0, this))
        viewModel.deleteMessage.observe(this, SelloutStringObserver<String>(1, this))
        viewModel.deleteConfirmVisible.observe(this, SelloutTransactionObserver<Boolean>(0, this))
        viewModel.saveEvent.observe(this, SelloutTransactionObserver<Boolean>(1, this))
        viewModel.totalsEvent.observe(this, SelloutTransactionObserver<Boolean>(2, this))
        viewModel.receiptEvent.observe(this, SelloutTransactionObserver<Boolean>(3, this))
        viewModel.selectStoreEvent.observe(this, SelloutTransactionObserver<Boolean>(4, this))
        viewModel.loading.observe(this, ProgressVisibilityObserver(this))
        viewModel.selectedTransactionId.observe(this, SelectedTransactionIdObserver(this))
        // The view model sends the store to use, and the line screen also gets the date from the
        // button's tag. Its answer comes back under REQUEST_DETAIL.
        viewModel.addItemEvent.observe(this) { store ->
            val detail = Intent(this, SelloutTransactionDetailActivity::class.java)
                .putExtra("STORE_ID", store)
                .putExtra("PARAM_DATE", binding.bTransactionDate.tag as String?)
                .putExtra("LOCALE", locale)
            startActivityForResult(detail, REQUEST_DETAIL)
        }

        // Only on a first start: after a recreation, the view model kept by viewModels() still
        // holds its state, so nothing is loaded again.
        if (savedInstanceState == null) {
            val headerId = intent.getLongExtra("HEADER_ID", 0L)
            // A positive HEADER_ID opens a stored transaction through
            // SelectedTransactionIdObserver; 0 or a missing extra starts from the store instead.
            if (headerId > 0) {
                viewModel.selectedTransactionId.value = headerId
            } else {
                viewModel.load(storeId)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sell_save, menu)
        // Re-run after invalidateOptionsMenu, so the save action hides as soon as isEditable turns
        // false.
        menu.findItem(R.id.action_sellout_save).isVisible = isEditable
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_sellout_save -> {
                // The menu save goes through the same handler as the buttons, with code 3.
                SelloutTransactionClickHandler(3, this).onClick(binding.root)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or an empty reply changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            REQUEST_STORE -> {
                // A reply without the "store" extra gives -1, which is still passed to the view
                // model.
                storeId = data.getLongExtra("store", -1L)
                viewModel.setStore(storeId)
            }
            // The path extra comes first, then the reply's data URI. With neither present, receipt
            // becomes null.
            REQUEST_RECEIPT -> receipt = data.getStringExtra("paramFilePath") ?: data.data?.toString()
            REQUEST_DETAIL -> {
                val line = SelloutDetailLine()
                line.itemId = data.getLongExtra("ITEM_ID", 0L)
                line.quantity = data.getLongExtra("QUANTITY", 0L)
                line.itemSrp = data.getDoubleExtra("PRICE", 0.0)
                // For example, a price of 12.5 and a quantity of 4 give a totalPrice of 50.0.
                line.totalPrice = line.itemSrp * line.quantity
                // A missing TOTAL_PRICE defaults to the computed total, so no adjustment is
                // recorded. A TOTAL_PRICE of 45.0 against 50.0 sets adjustedTotalPrice to 45.0.
                val total = data.getDoubleExtra("TOTAL_PRICE", line.totalPrice)
                if (total != line.totalPrice) {
                    line.adjustedTotalPrice = total
                }
                // Lines have no id before they are saved; a running negative one tells them apart.
                line.id = -(viewModel.details.size + 1L)
                line.sellout = ""
                viewModel.details.add(line)
                // Totals are recomputed after every added line so the shown amount follows the
                // list.
                viewModel.refreshTotals()
            }
        }
    }

    override fun onSelloutDetailClick(item: SelloutDetail, position: Int) {
    }

    fun showMessage(message: String) {
        showShortToast(this, message)
    }

    /** Opens a stored transaction again; it can be edited only while it is not sent (or came back failed). */
    fun loadTransaction(id: Long, ignored: Any?) {
        // The second argument is not used.
        viewModel.loadTransaction(id)
    }

    /** Loading started or ended: saving waits for it. */
    fun onFlagChanged() {
        // A null loading value counts as not loading, so saving stays enabled.
        isSaveEnabled = viewModel.loading.value != true
        // Whether the transaction can be deleted also decides whether it can be edited and saved.
        isEditable = viewModel.canDelete()
        // Makes onCreateOptionsMenu run again with the new isEditable.
        invalidateOptionsMenu()
    }

    /** The views of the transaction screen that its helpers read. */
    class Binding(@JvmField val root: View) {
        /**
         * The same view as root, under the name the helpers use.
         */
        @JvmField val contentRoot: View = root
        @JvmField val toolbar: Toolbar = root.findViewById(R.id.tbSelloutDetail)
        @JvmField val bAddStore: Button = root.findViewById(R.id.bAddStore)
        @JvmField val bTransactionDate: Button = root.findViewById(R.id.bTransactionDate)
        @JvmField val bSelectTxnType: Button = root.findViewById(R.id.bSelectTxnType)
        @JvmField val bReceipt: View = root.findViewById(R.id.bReceipt)
        @JvmField val llBuyerDetails: LinearLayout = root.findViewById(R.id.llBuyerDetails)
        @JvmField val llBuyerDetailInputs: LinearLayout = root.findViewById(R.id.llBuyerDetailInputs)
        @JvmField val etName: EditText = root.findViewById(R.id.etName)
        @JvmField val etPhoneNumber: EditText = root.findViewById(R.id.etPhoneNumber)
        @JvmField val etRemarks: EditText = root.findViewById(R.id.etRemarks)
        @JvmField val tvTransactionType: TextView = root.findViewById(R.id.tvTransactionType)
        @JvmField val tvTransactionAmount: TextView = root.findViewById(R.id.tvTransactionAmount)
        @JvmField val bAdd: View = root.findViewById(R.id.bAdd)
        @JvmField val rvDetailList: RecyclerView = root.findViewById(R.id.rvDetailList)
    }

    companion object {
        @JvmField val defaultCode = 0
        const val INIT_FLAG = 0
        /**
         * These request codes tell apart the replies that onActivityResult handles; REQUEST_DETAIL
         * is used by the line screen started above.
         */
        const val REQUEST_STORE = 100
        const val REQUEST_RECEIPT = 200
        const val REQUEST_DETAIL = 300

        /** The delete of the picked line is confirmed first. */
        @JvmStatic
        fun handleEvent(activity: SelloutTransactionActivity) {
            // Only OK reaches ClearPendingDeleteListener; Cancel has no listener and just
            // dismisses the dialog.
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.delete_confirmation_title)
                .setMessage(R.string.delete_confirmation_body)
                .setPositiveButton(android.R.string.ok, ClearPendingDeleteListener(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .create()
            showDialogSafely(activity, dialog)
        }

        @JvmStatic
        fun getAdapter(activity: SelloutTransactionActivity): SelloutDetailAdapter = activity.detailAdapter
    }
}

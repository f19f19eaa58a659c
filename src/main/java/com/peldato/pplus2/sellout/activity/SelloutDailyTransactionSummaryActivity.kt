/*
 * Lists a store's sellout totals per day. onCreate injects the fields, reads the locale and store
 * id extras, and feeds the view model's result into the adapter. The two toggle buttons write
 * pageNumber as 1 or 2. The same pageNumber, observed, decides which button shows checked, so a
 * page change made anywhere keeps the toggle in step. The floating button opens a new transaction
 * for the same store and locale.
 */
package com.peldato.pplus2.sellout.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import app.di.BaseActivity2
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import AppPreferences.PreferenceStore
import app.cache.model2.TransactionSelloutDaily
import app.sellout.activity.inject.SelloutDailyTransactionSummaryInjector
import app.sellout.transactions.SelloutTransactionAdapter2
import com.google.android.material.button.MaterialButtonToggleGroup
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sellout.viewmodel.SelloutDailyTransactionViewModel
import dagger.hilt.android.EntryPointAccessors
import java.util.Locale

/**
 * A store's sellout totals per day, sales (page 1) or returns (page 2); the button adds a
 * transaction. Extras: STORE_ID, LOCALE.
 */
class SelloutDailyTransactionSummaryActivity : BaseActivity2(),
    SelloutTransactionAdapter2.TransactionClickListener {

    /**
     * Filled by the entry point's inject call at the start of onCreate, not by a constructor.
     */
    lateinit var preferences: PreferenceStore
    lateinit var adapter: SelloutTransactionAdapter2
    lateinit var locale: Locale
    private val model: SelloutDailyTransactionViewModel by viewModels()

    fun viewModel(): SelloutDailyTransactionViewModel = model

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate so they are set when the rest of onCreate
        // runs.
        EntryPointAccessors.fromApplication(applicationContext, SelloutDailyTransactionSummaryInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_sellout_daily_transaction_summary)
        setSupportActionBar(findViewById<Toolbar>(R.id.tbSellout))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.sellout_daily_summary)
        // Without a LOCALE extra, the device's default locale formats the list.
        locale = (intent.getSerializableExtra("LOCALE") as Locale?) ?: Locale.getDefault()
        // A missing STORE_ID gives 0.
        model.storeId = intent.getLongExtra("STORE_ID", 0L)

        adapter = SelloutTransactionAdapter2(this, locale)
        val list = findViewById<RecyclerView>(R.id.rvItems)
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        // Writing pageNumber lets the view model pick sales or returns, and the observer below
        // re-checks the matching button.
        findViewById<View>(R.id.bSales).setOnClickListener { model.pageNumber.value = 1 }
        findViewById<View>(R.id.bReturn).setOnClickListener { model.pageNumber.value = 2 }
        findViewById<View>(R.id.mFab).setOnClickListener {
            // The new transaction screen gets the same locale and store, so it opens for this
            // store.
            startActivity(Intent(this, SelloutTransactionActivity::class.java)
                .putExtra("LOCALE", locale)
                .putExtra("STORE_ID", model.storeId))
        }
        // Each new result replaces the whole list the adapter shows.
        model.result.observe(this) { adapter.submitList(it) }
        // Only 2 checks the returns button; 1, or any other value, checks sales.
        model.pageNumber.observe(this) { findViewById<MaterialButtonToggleGroup>(R.id.buttonGroup).check(if (it == 2) R.id.bReturn else R.id.bSales) }
    }

    override fun onTransactionClick(item: TransactionSelloutDaily, position: Int) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's home arrow behaves like Back.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** What a confirmed delete of the selected header reaches. */
    class DeleteHeaderHandler(val activity: SelloutDailyTransactionSummaryActivity)
}

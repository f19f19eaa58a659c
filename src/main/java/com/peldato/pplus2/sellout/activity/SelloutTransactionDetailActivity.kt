/*
 * Builds one sellout line from an item found through the item list or a scanned code, plus the
 * quantity and price fields. Results from those screens are looked up on a single background
 * thread, then handed to selectItem on the UI thread. selectItem replaces detail and fills the
 * price field, and refreshSummary recomputes the subtitle total. saveLine reads the quantity field
 * once more before returning the line, so the field, not detail.quantity, is what gets saved.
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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.inventory.model2.ConversionEntity
import app.inventory.model2.Item
import app.sellout.activity.inject.PriceTextWatcher
import app.sellout.activity.inject.QuantityTextWatcher
import app.sellout.transactions.SelloutItem
import app.ui.showShortToastResource
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sellout.viewmodel.SelloutTransactionViewModel.SelloutDetailLine
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import unnamed.SelloutActionClickListener
import java.util.Locale
import java.util.concurrent.Executors

/**
 * One item line of a sellout transaction: the item (from the item list or a scanned bar code), its
 * quantity and price; the line goes back to SelloutTransactionActivity as ITEM_ID, QUANTITY, PRICE
 * and TOTAL_PRICE. Extras: STORE_ID, PARAM_DATE, LOCALE.
 */
class SelloutTransactionDetailActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is attached; any access before that throws.
     */
    lateinit var binding: Binding
    @JvmField var locale: Locale? = null
    @JvmField var storeId: Long = 0L
    @JvmField var selectedDate: String? = null
    @JvmField var includeNotCarried = false
    @JvmField var canEdit = true
    var canDelete = true

    /** The line being entered; null until an item is picked. */
    var detail: SelloutDetailLine? = null
    /** The serial numbers entered for the line. */
    val items: MutableList<SelloutItem> = mutableListOf()

    /**
     * One thread, so lookups run in the order their results arrived.
     */
    private val executor = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sell_transaction_item)
        binding = Binding(findViewById(android.R.id.content))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.sellout_select_item)
        // A missing LOCALE extra falls back to the device default.
        locale = (intent.getSerializableExtra("LOCALE") as Locale?) ?: Locale.getDefault()
        storeId = intent.getLongExtra("STORE_ID", 0L)
        selectedDate = intent.getStringExtra("PARAM_DATE")

        // The three buttons share one listener class, told apart only by the index 0, 1 or 2.
        binding.bSelectItem.setOnClickListener(SelloutActionClickListener(0, this))
        binding.bScan.setOnClickListener(SelloutActionClickListener(1, this))
        binding.bItemList.setOnClickListener(SelloutActionClickListener(2, this))
        binding.etQuantity.addTextChangedListener(PriceTextWatcher(this))
        binding.cetPrice.addTextChangedListener(QuantityTextWatcher(this))
    }

    override fun onDestroy() {
        // shutdown refuses new lookups, but queued ones still run.
        executor.shutdown()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sell_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_sellout_save -> {
                saveLine()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /** Hands the line back; without an item or a quantity there is nothing to add. */
    private fun saveLine() {
        val line = detail
        // The quantity is always taken from the field here. A non-number gives 0, and toLong drops
        // fractions, so "1,250" gives 1250 and "2.7" gives 2.
        line?.quantity = quantityEntered()?.toLong() ?: 0L
        // Rejects a line with no item or a quantity of 0 or less; for example, "0.5" truncates to
        // 0 and is refused.
        if (line == null || line.quantity <= 0) {
            showShortToastResource(this, R.string.sellout_no_detail)
            return
        }
        // Prefers the total field with commas removed. If that field is empty or not a number, the
        // total is price × quantity, for example 12.5 × 4 = 50.0.
        val total = binding.cetTotalPrice.text.toString().replace(",", "").toDoubleOrNull() ?: totalFor(line.itemSrp, line.quantity.toDouble())
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("ITEM_ID", line.itemId)
            .putExtra("QUANTITY", line.quantity)
            .putExtra("PRICE", line.itemSrp)
            .putExtra("TOTAL_PRICE", total))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one with no data, leaves the line unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val database = InventoryModuleDatabase.getInstance(this)
        // Only results with REQUEST_ITEM_LIST or REQUEST_SCAN are handled; any other request code
        // is ignored.
        when (requestCode) {
            REQUEST_ITEM_LIST -> {
                // A missing ITEM_ID reads as 0.
                val itemId = data.getLongExtra("ITEM_ID", 0L)
                executor.execute {
                    val item = database.inventoryItemDao().findItemById(itemId)
                    // selectItem touches views, so it runs on the UI thread; an id that finds no
                    // item clears the line.
                    runOnUiThread { selectItem(item, 0) }
                }
            }
            REQUEST_SCAN -> {
                // Without a BAR_CODE extra nothing is looked up.
                val code = data.getStringExtra("BAR_CODE") ?: return
                executor.execute {
                    // The scanned text must equal an active item's serialCode exactly. The first
                    // match wins, and no match gives null, which clears the line.
                    val item = database.inventoryItemDao().findAllActiveItems().firstOrNull { it.serialCode == code }
                    runOnUiThread { selectItem(item, 0) }
                }
            }
        }
    }

    /** Starts the line over for this item at its current price; null clears the line. */
    fun selectItem(item: Item?, position: Int) {
        if (item == null) {
            detail = null
            binding.bSelectItem.setText(R.string.sellout_select_item)
            binding.cetPrice.setText(null)
            refreshSummary()
            return
        }
        // Each pick creates a fresh line, so nothing from the previous item carries over.
        detail = SelloutDetailLine().apply {
            itemId = item.id
            itemSrp = item.price
        }
        binding.bSelectItem.text = item.longName
        // setText fires the text watcher attached to this field.
        binding.cetPrice.setText(item.price.toString())
        refreshSummary()
    }

    /** A quantity or price entered is a number. */
    fun isValidDate(value: String): Boolean = value.replace(",", "").toDoubleOrNull() != null

    /**
     * A plain product with no rounding; formatting happens only where it is shown.
     */
    fun totalFor(price: Double, quantity: Double): Double = price * quantity

    fun setPrice(price: Double) {
        detail?.itemSrp = price
    }

    fun setQuantity(quantity: Double) {
        // toLong truncates, so 3.9 becomes 3.
        detail?.quantity = quantity.toLong()
    }

    /** Shows the line's total in the title bar. */
    fun refreshSummary() {
        val line = detail
        // Uses the quantity field, not detail.quantity, and an empty field counts as 0. For
        // example, price 12.5 with "4" entered shows 50 in the locale's currency format.
        supportActionBar?.subtitle = if (line == null) null
            else java.text.NumberFormat.getCurrencyInstance(locale ?: Locale.getDefault()).format(totalFor(line.itemSrp, quantityEntered() ?: 0.0))
    }

    /** The quantity field's number, commas removed; null when it holds none. */
    private fun quantityEntered(): Double? = binding.etQuantity.text.toString().replace(",", "").toDoubleOrNull()

    fun refreshItems() {
        refreshSummary()
    }

    /** The views of the line screen that its helpers read. */
    class Binding(root: View) {
        /**
         * Each view is looked up once; an id missing from the layout makes construction fail on
         * Kotlin's non-null check.
         */
        @JvmField val toolbar: Toolbar = root.findViewById(R.id.tbSelloutItem)
        @JvmField val bSelectItem: Button = root.findViewById(R.id.bSelectItem)
        @JvmField val bItemList: Button = root.findViewById(R.id.bItemList)
        @JvmField val bScan: Button = root.findViewById(R.id.bScan)
        @JvmField val etQuantity: EditText = root.findViewById(R.id.etQuantity)
        @JvmField val cetPrice: EditText = root.findViewById(R.id.cetPrice)
        @JvmField val cetTotalPrice: EditText = root.findViewById(R.id.cetTotalPrice)
        @JvmField val tvOriginalTotalPrice: TextView = root.findViewById(R.id.tvOriginalTotalPrice)
    }

    companion object {
        const val defaultIndex = 0
        /**
         * These codes are the only ones onActivityResult acts on.
         */
        const val REQUEST_ITEM_LIST = 1111
        const val REQUEST_SCAN = 3333

        /** A label with choices: the picked choice is shown on its button. */
        @JvmStatic
        fun selectConversion(activity: SelloutTransactionDetailActivity, entity: ConversionEntity, button: Button) {
            // Splits choices on commas and trims each one, so "Box, Pack" gives two choices. Null
            // choices show no dialog.
            val choices = entity.choices?.split(",")?.map { it.trim() }?.toTypedArray() ?: return
            AlertDialog.Builder(activity)
                .setTitle(entity.name)
                .setItems(choices) { dialog, which ->
                    button.text = choices[which]
                    // The pick is written only to the button's text.
                    dialog.dismiss()
                }
                .show()
        }
    }
}

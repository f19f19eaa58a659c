/*
 * Shows the lot and expiry transactions of one item in one area type, using the header id, item
 * id, area-type id and editable flag passed as intent extras. onCreate fills the toolbar from the
 * repository, builds the adapter so that each quantity edit is written and saved through the view
 * model's repository, and wires swipe-to-delete for new lots and the add-lot button. It then gives
 * the view model the header and item ids, observes its transactions and calls load. The search box
 * and the expiry-date filter dialog work on the view model's query and its day, month and year
 * filter values. The filter icon's tint shows whether any of those filters is set. The view
 * model's changed flag, set by edits and deletions, decides on back whether the header status is
 * updated and which result code is returned.
 */
package com.peldato.pplus2.inventory.activity

import app.util.formatTo
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.BaseActivity2
import app.dashboard.adapter.FreshnessDetailAdapter
import app.ui.listener.EditActions
import app.inventory.common.ui.swipe.SwipeHelper as RecyclerActions
import app.inventory.adapter.ItemClickCallback
import app.inventory.common.ui.swipe.SwipeHelper.ItemViewHolder
import app.inventory.ui.LotExpiryDialogClickListener
import app.inventory.ui.FreshnessDialogShowListener
import app.ui.hideKeyboard
import app.ui.showDialogSafely
import app.ui.binding.ListBinding
import app.freshness.model.ExpiryTrackingMode
import app.freshness.model.FreshnessEncoding
import com.peldato.pplus2.inventory.viewmodel.FreshnessTransactionViewModel
import com.peldato.pplus2.migrated.R
import java.text.DateFormatSymbols
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreshnessTransactionActivity : BaseActivity2(), EditActions {

    /**
     * Activity-scoped view model; its repository supplies the toolbar text and the quantity-entry
     * rules, and it stores lot quantities.
     */
    val viewModel by viewModels<FreshnessTransactionViewModel>()
    private lateinit var binding: ListBinding
    private lateinit var adapter: FreshnessDetailAdapter

    companion object {
        private const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_freshness_transaction)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)

            // A missing extra yields -1, which is passed to the repository unchanged.
            val itemId = intent.getLongExtra("ARG_ITEM_ID", -1)
            title = viewModel.repository.getItemName(itemId)

            val tag = intent.getLongExtra("ARG_AREA_TYPE_ID", -1)
            subtitle = viewModel.repository.getInventoryTypeDesc(tag)
        }

        // Hides the list and the empty state until the first transactions emission turns loading
        // off in the observer below.
        showLoading(true)

        lifecycleScope.launch {
            // The whole block runs on the main thread, so each repository call inside it runs
            // there too.
            withContext(Dispatchers.Main) {
                // Init the adapter
                val isEditable = intent.getBooleanExtra("ARG_IS_EDITABLE", false)
                // These area-type rules control how the adapter accepts quantities: whether they
                // may be negative or decimal, and to how many places.
                val allowNegative = viewModel.repository.isNegativeAllowed(getAreaTypeId())
                val allowDecimal = viewModel.repository.isDecimalAllowed(getAreaTypeId())
                val decimalPlaces = viewModel.repository.getDecimalPlaces(getAreaTypeId())
                // Each edit sets changed, stores the new quantity for that row id, and immediately
                // saves all quantities for this header and item, so nothing is left pending when
                // the screen closes.
                adapter = FreshnessDetailAdapter(isEditable, allowNegative, allowDecimal, decimalPlaces,this@FreshnessTransactionActivity,
                    valueChangedCallback = { id, quantity ->
                        viewModel.changed = true
                        viewModel.repository.updateQuantity(id, quantity)
                        viewModel.repository.saveQuantities(getHeaderId(), getItemId())
                    }
                )

                // Init the Recycler view
                binding.recycler.adapter = adapter
                binding.recycler.layoutManager = LinearLayoutManager(this@FreshnessTransactionActivity)
                // DEFAULT_FLAGS serves as both the view type and the pool size here: holders of
                // view type 0 get a pool size of 0, so they are discarded instead of being kept
                // for reuse.
                binding.recycler.recycledViewPool.setMaxRecycledViews(DEFAULT_FLAGS, DEFAULT_FLAGS)
                binding.recycler.setHasFixedSize(true)
                binding.recycler.itemAnimator = DefaultItemAnimator()
                binding.recycler.addItemDecoration(
                    DividerItemDecoration(
                        this@FreshnessTransactionActivity,
                        DividerItemDecoration.VERTICAL
                    )
                )
                // Starting a drag on the list hides the soft keyboard.
                binding.recycler.addOnScrollListener(DragScrollListener())

                // Swipe to delete a lot No/Exp if new
                if (intent.getBooleanExtra("ARG_IS_EDITABLE", false)) {
                    // The swipe shows the trash icon on a red background, and the callback
                    // receives the adapter position of the swiped row.
                    val itemViewHolder = ItemViewHolder(
                        this@FreshnessTransactionActivity,
                        R.drawable.ic_remove_trash,
                        getColor(R.color.colorRed),
                        ItemClickCallback { _, pos ->
                            val item = adapter.currentList[pos]
                            // Only lots marked new are deleted, keyed by their title; swiping an
                            // existing lot, or a new one with a null title, changes nothing.
                            if (item.isNew) {
                                item.title?.let {
                                    viewModel.changed = true
                                    viewModel.repository.deleteLot(it)
                                    // Unlike the edit callback, which reads the intent extras,
                                    // this reads the ids from the view model and falls back to 0.
                                    // Both sources hold the same values once they are assigned
                                    // below.
                                    viewModel.repository.saveQuantities(viewModel.headerId.value ?: 0L,
                                        viewModel.itemId.value ?: 0L)
                                    viewModel.changed = true
                                }
                            }
                        })

                    RecyclerActions.attachTo(binding.recycler, itemViewHolder)
                }

                // Create a new lot
                if (intent.getBooleanExtra("ARG_IS_EDITABLE", false)
                    && viewModel.repository.getEncoding() == FreshnessEncoding.LOT_NO_AND_EXPIRY
                    && viewModel.repository.getAdditionalInfo() != ExpiryTrackingMode.DISABLED) {
                    binding.fabAdd.visibility = View.VISIBLE
                }
                else {
                    binding.fabAdd.visibility = View.GONE
                }
                binding.fabAdd.setOnClickListener(LotExpiryDialogClickListener(this@FreshnessTransactionActivity))

                // Init the view model and go!

                viewModel.apply {
                    // The ids are assigned before the observer is registered and before load is
                    // called.
                    headerId.value = getHeaderId()
                    itemId.value = getItemId()
                    // Each emission replaces the adapter's list, switches the empty-state message
                    // for an empty list, and ends the loading state.
                    transactions.observe(this@FreshnessTransactionActivity) {
                        adapter.submitList(it)
                        if (it.isEmpty()) {
                            binding.recycler.visibility = View.GONE
                            binding.emptyState.rootLayout.visibility = View.VISIBLE
                            binding.emptyState.tvEmptyState.text = "No transactions for this store."
                        } else {
                            binding.recycler.visibility = View.VISIBLE
                            binding.emptyState.rootLayout.visibility = View.GONE
                        }

                        showLoading(false)
                    }
                    load()
                }
            }
        }
    }

    /**
     * Passing true hides both the list and the empty state and shows the progress bar. Passing
     * false shows the list and hides the progress bar, but leaves the empty state as it is.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.recycler.visibility = View.GONE
            binding.emptyState.root.visibility = View.GONE
        } else {
            binding.recycler.visibility = View.VISIBLE
        }

        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Scrolls to the row after the focused one so that it comes into view. For example, focus on
     * position 3 scrolls to position 4.
     */
    override fun onFocusChanged(v: View?, newPos: Int, hasFocus: Boolean) {
        if (hasFocus) {
            binding.recycler.scrollToPosition(newPos + 1)
        }
    }

    /**
     * Updates the header status only when an edit or a deletion happened here. It returns
     * RESULT_OK in that case and RESULT_CANCELED otherwise.
     */
    override fun onBackPressed() {
        if (viewModel.changed) {
            viewModel.repository.updateStatus(viewModel.headerId.value ?: 0L)
        }
        val resultCode = if (viewModel.changed) RESULT_OK else RESULT_CANCELED
        setResult(resultCode)
        finish()
    }

    /**
     * Each getter returns -1 when its extra is absent.
     */
    private fun getAreaTypeId() = intent.getLongExtra("ARG_AREA_TYPE_ID", -1L)
    fun getHeaderId() = intent.getLongExtra("ARG_HEADER_ID", -1L)
    fun getItemId() = intent.getLongExtra("ARG_ITEM_ID", -1L)

    /**
     * A nested class, not inner, so it keeps no reference to the activity; it calls the imported
     * top-level hideKeyboard instead.
     */
    private class DragScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard(recyclerView)
            }
        }
    }


    // Search query


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter_freshness_lotno, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        // Assumes the menu passed in is non-null and that the inflated menu contains
        // action_search.
        val searchView = menu!!.findItem(R.id.action_search).actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // The text is wrapped in % on both sides, so typing A12 stores %A12% and clearing
                // the box stores %%. load runs again on every keystroke.
                viewModel.searchQuery.value = "%$newText%"
                viewModel.load()
                return true
            }

            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }


        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                val layoutInflater =
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                val view = layoutInflater.inflate(R.layout.fragment_filter_lot_expiry, null)
                val calendar = Calendar.getInstance()
                // Start from the first day so that switching months never rolls over
                calendar[Calendar.DAY_OF_MONTH] = 1

                val monthsArray = ArrayList<String>()

                // Collects the twelve month names in calendar order. Inserting "-" at index 0 then
                // makes each spinner index equal its month number, so March sits at index 3.
                for (index in 0..11) {
                    calendar[Calendar.MONTH] = index
                    monthsArray.add(calendar.time.formatTo("MMMM"))
                }
                monthsArray.add(0, "-")
                val monthSpinner = view.findViewById<Spinner>(R.id.sMonth)
                val monthAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, monthsArray)
                monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                monthSpinner.adapter = monthAdapter

                // The stored month is a number in string form. It is converted to a name through
                // DateFormatSymbols and matched against the list, ignoring case: "3" becomes
                // months[2], the name of the third month, which is found at index 3. A non-numeric
                // value matches nothing, gives index -1, and so selects "-".
                viewModel.monthFilter.value?.let { month ->
                    val monthName = monthsArray.firstOrNull { monthName ->
                        val monthTextName = month.toIntOrNull()?.let { monthNumber ->
                            DateFormatSymbols().months[monthNumber - 1]
                        } ?: ""
                        monthName.equals(other = monthTextName, ignoreCase = true)
                    }

                    val monthIndex = monthsArray.indexOf(monthName)
                    if (monthIndex > 0) {
                        monthSpinner.setSelection(monthIndex)
                    } else {
                        monthSpinner.setSelection(0)
                    }
                }

                // Index equals day number. A stored day must be two-digit to be found: "05"
                // selects index 5, while "5" gives -1 and falls back to "-".
                val daysArray = listOf(
                    "-",
                    "01",
                    "02",
                    "03",
                    "04",
                    "05",
                    "06",
                    "07",
                    "08",
                    "09",
                    "10",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "17",
                    "18",
                    "19",
                    "20",
                    "21",
                    "22",
                    "23",
                    "24",
                    "25",
                    "26",
                    "27",
                    "28",
                    "29",
                    "30",
                    "31"
                )
                val daySpinner = view.findViewById<Spinner>(R.id.sDay)
                val dayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, daysArray)
                dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                daySpinner.adapter = dayAdapter

                viewModel.dayFilter.value?.let { day ->
                    val dayIndex = daysArray.indexOf(day)
                    if (dayIndex > 0) {
                        daySpinner.setSelection(dayIndex)
                    } else {
                        daySpinner.setSelection(0)
                    }
                }

                // For a current year Y the list covers Y-1 through Y+10, twelve entries, with "-"
                // added at index 0. A stored year outside that range selects "-".
                val year = Calendar.getInstance()[Calendar.YEAR]
                val yearsArray = ArrayList<String>()
                for (index in 0..11) {
                    yearsArray.add((year - 1 + index).toString())
                }
                yearsArray.add(0, "-")
                val yearSpinner = view.findViewById<Spinner>(R.id.sYear)
                val yearAdapter =
                    ArrayAdapter(this, android.R.layout.simple_spinner_item, yearsArray)
                yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                yearSpinner.adapter = yearAdapter

                viewModel.yearFilter.value?.let { selectedYear ->
                    val yearIndex = yearsArray.indexOf(selectedYear)
                    if (yearIndex > 0) {
                        yearSpinner.setSelection(yearIndex)
                    } else {
                        yearSpinner.setSelection(0)
                    }
                }

                val builder = AlertDialog.Builder(this)

                builder.setTitle("Filter by Expiry Date")
                builder.setView(view)
                // The buttons get null listeners here. The dialog and its three spinners are
                // handed to FreshnessDialogShowListener, which runs when the dialog is shown.
                builder.setPositiveButton(android.R.string.ok, null)
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.setNeutralButton(R.string.reset, null)
                // The back key and touches outside the dialog do not close it.
                builder.setCancelable(false)

                val alertDialog = builder.create()
                alertDialog.setOnShowListener(
                    FreshnessDialogShowListener(
                        this,
                        alertDialog,
                        monthSpinner,
                        daySpinner,
                        yearSpinner
                    )
                )

                RadioGroup
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply {
                        setMargins(0, 20, 0, 10)
                    }

                // The dialog is shown through showDialogSafely rather than by calling show
                // directly.
                this.showDialogSafely(alertDialog)


            }
        }
        // Every item, including the handled filter item, still falls through to super.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The filter item is visible only for the LOT_NO_AND_EXPIRY encoding. On each prepare its icon
     * is reloaded and tinted white when day, month and year filters are all null, or red when any
     * of them is set. The tint therefore refreshes only when the menu is prepared again.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val filterItem = menu.findItem(R.id.action_filter)
        if (filterItem != null) {
            filterItem.isVisible = true
            if (viewModel.repository.getEncoding() == FreshnessEncoding.LOT_NO_AND_EXPIRY) {
                filterItem.icon = resources.getDrawable(R.drawable.ic_filter, null)
                val icon = filterItem.icon
                if (viewModel.dayFilter.value == null &&
                    viewModel.monthFilter.value == null &&
                    viewModel.yearFilter.value == null
                ) {
                    icon?.setTint(this.getColor(R.color.white))
                } else {
                    icon?.setTint(this.getColor(R.color.redCustom))
                }
            } else {
                filterItem.isVisible = false
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

}

/*
 * Shows and edits the items of one stock-availability transaction header, whose id comes from the
 * launching intent. onCreate binds the layout and view model, then hands the rest of the setup to
 * SetupUiCoroutine. loadData builds the list adapter, observes viewModel.details, loads the
 * category or brand groups and then calls refreshList. refreshList gathers the current filter
 * values from the view model and passes them to loadDetails, which posts query results to details;
 * the observer then submits them to the adapter. viewModel.filterEnabled picks the grouping: true
 * groups by category through categoryId, and false groups by brand through brandId. Menu actions,
 * status picks in rows, reason dialogs, barcode scans and the lock checks in onResume all act on
 * the same view-model state for headerId.
 */
package com.peldato.pplus2.inventory.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.inventory.model2.NamedCode as OsaBrand
import app.inventory.model2.FreshnessCode as OsaCategory
import app.inventory.model2.Reason as OsaReason
import app.inventory.model2.StockStatusReason
import app.cache.model2.OsaDetailsListItem
import app.main.core.databinding.ActivityOsaBinding
import app.inventory.ui.OsaSaveConfirmListener as SaveOsaClickListener
import app.dashboard.adapter.OsaStatusAdapter as OsaListAdapter
import app.dashboard.adapter.OsaStatusAdapter.OsaStatusListener as StatusListener
import app.ui.showDialogSafely
import app.ui.showShortToast
import app.ui.showSnackbarResource
import app.main.core.util.screen.ScreenInitializer

import com.peldato.pplus2.inventory.viewmodel.OsaTransactionViewModel
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sellout.activity.ScannerActivity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

import kotlinx.coroutines.launch

/**
 * Acts as the adapter's status listener, so taps on a row's status come back to onStatusSelected.
 */
class OsaTransactionActivityV2 : Hilt_OsaTransactionActivityV2(), StatusListener {

    /**
     * binding and viewModel are assigned in onCreate and adapter in loadData; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityOsaBinding
    lateinit var viewModel: OsaTransactionViewModel
    lateinit var adapter: OsaListAdapter
    /**
     * Holds the menu passed to onCreateOptionsMenu, and stays null until that call.
     */
    var optionsMenu: Menu? = null

    /**
     * Applies a status directly when it needs no reason. Otherwise it asks for a reason, using the
     * dialog with a days field when isOsaEligible(headerId) is true and the plain reason list when
     * it is false.
     */
    override fun onStatusSelected(osaStatus: StockStatusReason,
                                  osaDetailsListItem: OsaDetailsListItem
    ) {
        // A status whose reason is 0L is stored with reason id 0 at once, with no dialog.
        if (osaStatus.reason == 0L) {
            viewModel.hasUpdate = true
            viewModel.setOutOfStock(osaDetailsListItem.id, osaStatus.id, 0L)
            // The header is advanced after the item is saved. refreshList is still needed because
            // details is only repopulated through loadDetails.
            viewModel.advanceStatus(headerId)
            refreshList()
        } else {
            if (viewModel.isOsaEligible(headerId)) {
                showReasonSelectionDialog(osaDetailsListItem, osaStatus)
            } else {
                showReasonList(osaDetailsListItem, osaStatus)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Read from the intent on every access. It is -1 when the extra is absent, for example when
     * the activity was not started through createIntent.
     */
    val headerId: Long
        get() = intent.getLongExtra(PARAM_HEADER_ID, -1L)

    /**
     * id is a category id or a brand id. The branch is chosen from viewModel.filterEnabled rather
     * than from a parameter, and nothing is loaded while that value is null. The repository query
     * runs on the calling thread, and postValue then delivers the result to the details observer
     * on the main thread.
     */
    fun loadDetails(id: Long, searchQuery: String, filterMode: Int,
                            tagFilterMode: Int, serialCode: String?
    ) {
        if (viewModel.filterEnabled.value != null) {
            if (viewModel.filterEnabled.value!!) {
                // filterEnabled true is category grouping and uses searchOsaItems. false is brand
                // grouping and uses searchOsaItemsFiltered.
                viewModel.details.postValue(viewModel.repository.searchOsaItems(
                    headerId,
                    id,
                    searchQuery,
                    filterMode, tagFilterMode, serialCode
                ))
            } else {
                viewModel.details.postValue(viewModel.repository.searchOsaItemsFiltered(
                    headerId,
                    id,
                    searchQuery,
                    filterMode, tagFilterMode, serialCode
                ))
            }
        }
    }

    /**
     * Reloads the list only when filterEnabled, filterMode, tagFilterMode, searchQuery and the
     * group id for the current grouping are all non-null; serialCode may be null. If any of them
     * is null, the call does nothing and the list keeps its current content.
     */
    fun refreshList() {
        if (viewModel.filterEnabled.value != null) {
            if (viewModel.filterMode.value != null) {
                if (viewModel.tagFilterMode.value != null) {
                    if (viewModel.searchQuery.value != null) {
                        if (viewModel.filterEnabled.value!!) {
                            if (viewModel.categoryId.value != null) {
                                loadDetails(
                                    viewModel.categoryId.value!!,
                                    viewModel.searchQuery.value!!,
                                    viewModel.filterMode.value!!,
                                    viewModel.tagFilterMode.value!!, viewModel.serialCode.value
                                )
                            }
                        } else {
                            if (viewModel.brandId.value != null) {
                                loadDetails(
                                    viewModel.brandId.value!!,
                                    viewModel.searchQuery.value!!,
                                    viewModel.filterMode.value!!,
                                    viewModel.tagFilterMode.value!!, viewModel.serialCode.value
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the work is tied to the activity's lifecycle. Each call builds a
     * new adapter from the current repository statuses and attaches it to the list. It is called
     * again after missing items are added.
     */
    fun loadData() {
        lifecycleScope.launch {
            setLoadingState(true)
            binding.rvOsaList.layoutManager = LinearLayoutManager(this@OsaTransactionActivityV2)
            adapter =
                OsaListAdapter(this@OsaTransactionActivityV2,
                    this@OsaTransactionActivityV2, true, viewModel.repository.getOsaStatuses()
                )
            binding.rvOsaList.adapter = adapter
            // Every value posted to details by loadDetails arrives here and replaces the adapter's
            // list.
            viewModel.details.observe(this@OsaTransactionActivityV2) { details ->
                adapter.submitList(details)
            }
            // The groups are loaded before refreshList so that categoryId or brandId already
            // points at index 0 of the new group list when the items are queried. If any of the
            // three filter values is null, the groups are left as they are.
            val byCategory = viewModel.filterEnabled.value
            val filterMode = viewModel.filterMode.value
            val tagFilterMode = viewModel.tagFilterMode.value
            if (byCategory != null && filterMode != null && tagFilterMode != null) {
                loadGroups(byCategory, filterMode, tagFilterMode, viewModel.serialCode.value)
            }
            refreshList()
            setLoadingState(false)
        }
    }

    /**
     * While loading, only the progress bar is shown. Afterwards the empty-state image, the list
     * and the category control are all made visible together, whatever the item count.
     */
    fun setLoadingState(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.llEmptyState.ivEmptyState.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.rvOsaList.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.llOsaCategoryControl.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /** Loads the categories or brands used to group the list. */
    fun loadGroups(byCategory: Boolean, filterMode: Int, tagFilterMode: Int, serialCode: String?) {
        if (byCategory) {
            val id = headerId
            // The list is set before the second setCategoryIndex(0), so that index picks from it.
            viewModel.setCategoryIndex(0)
            val categories = viewModel.repository.getCategories(id, filterMode, tagFilterMode, serialCode)
            viewModel.categories.value = categories
            viewModel.setCategoryIndex(0)
        } else {
            val id = headerId
            // Follows the same order as the category branch: reset the index, store the fresh
            // list, then select index 0 again.
            viewModel.setBrandIndex(0)
            val brands = viewModel.repository.getBrands(id, filterMode, tagFilterMode, serialCode)
            viewModel.brands.value = brands
            viewModel.setBrandIndex(0)
        }
    }

    /**
     * The dialog cannot be cancelled. Its only button passes status to SyncDialogListener.
     */
    private fun showStatusDialog(message: String, status: Int) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setCancelable(false)
        alertDialog.setTitle(R.string.warning)
        alertDialog.setMessage(message)
        // The status passed in reaches SyncDialogListener along with this activity; it is not
        // necessarily the header's own status (see onResume).
        alertDialog.setPositiveButton(R.string.ok, SyncDialogListener(this, status))
        val aDialog = alertDialog.create()
        showDialogSafely(aDialog)
    }

    /**
     * Builds one radio button per active reason, plus a days-out-of-stock field. OK and Cancel get
     * no listeners here. ReasonDialogShowListener receives the dialog, radio group, days field,
     * item and status once the dialog is shown. When there are no active reasons, no dialog
     * appears and reason -1 is applied instead.
     */
    private fun showReasonSelectionDialog(
        osaDetailsListItem: OsaDetailsListItem?,
        status: StockStatusReason?
    ) {
        val list = viewModel.repository.getActiveReasons()
        val mInflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated without a parent because the dialog provides the container through
        // setView.
        @SuppressLint("InflateParams")
        val view = mInflater.inflate(R.layout.fragment_reason_selection, null)
        val rgGroup: RadioGroup = view.findViewById(R.id.rgReasons)
        val daysOOS: EditText = view.findViewById(R.id.etDaysOOS)

        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(R.string.select_reason)
        alertDialog.setView(view)
        alertDialog.setPositiveButton(android.R.string.ok, null)
        alertDialog.setNegativeButton(android.R.string.cancel, null)
        alertDialog.setCancelable(false)
        val dialog = alertDialog.create()
        dialog.setOnShowListener(ReasonDialogShowListener(this, dialog, rgGroup, daysOOS, osaDetailsListItem, status))
        val params =
            RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
        // Margins, padding and text size are set as raw numbers here, not through dimension
        // resources.
        params.setMargins(0, 20, 0, 10)
        for (reason: OsaReason in list) {
            val reasonBtn = RadioButton(this)
            reasonBtn.layoutParams = params
            reasonBtn.setPadding(20, 0, 0, 0)
            reasonBtn.textSize = 20f
            reasonBtn.text = reason.description
            // The reason id is kept in the tag so the checked button can be mapped back to its
            // reason.
            reasonBtn.tag = reason.id
            rgGroup.addView(reasonBtn)
        }
        // The days field is pre-filled only when the item already has a daysOOS value; otherwise
        // it stays blank.
        if (osaDetailsListItem?.daysOOS != null)
            daysOOS.setText(osaDetailsListItem.daysOOS.toString())
        if (list.isNotEmpty()) {
            showDialogSafely(dialog)
        } else {
            // With an item and a status, the item is saved with reason -1 and only the list is
            // refreshed. With either one null, tryAddMissingItems runs and loadData rebuilds the
            // whole screen.
            if (osaDetailsListItem != null && status != null) {
                viewModel.hasUpdate = true
                viewModel.setOutOfStock(osaDetailsListItem.id, status.id, -1)
                viewModel.advanceStatus(headerId)
                refreshList()
            } else {
                viewModel.tryAddMissingItems(headerId, -1, null)
                loadData()
            }
        }
    }


    /**
     * Handles the scanner result started with request code 101 in onOptionsItemSelected. A code is
     * stored in serialCode only when validator.hasSerialCode accepts it for this header; otherwise
     * a toast is shown. A null or empty code is ignored without any message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            val result: String? = data?.getStringExtra("BAR_CODE")
            if (result != null) {
                if (result.isNotEmpty()) {
                    val hasHeader = viewModel.validator.hasSerialCode(headerId, result)
                    if (hasHeader) {
                        viewModel.serialCode.postValue(result)
                    } else
                        showShortToast(getString(R.string.no_serial_code_found))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding and view model must exist before the setup coroutine is launched, because
        // that coroutine works through this activity.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_osa)
        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // configuration changes together with its filter state.
        viewModel = ViewModelProvider(this).get(OsaTransactionViewModel::class.java)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            setDisplayShowTitleEnabled(false)
        }
        // Header data, title, list, observers and the new-items / on-going sync notices.
        lifecycleScope.launch { SetupUiCoroutine(this@OsaTransactionActivityV2).run() }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        optionsMenu = menu
        menuInflater.inflate(R.menu.osa_list_menu, menu)
        // Connects the search view to this activity's searchable configuration.
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu!!.findItem(R.id.action_search)
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false lets the SearchView run its default submit handling; live
                // filtering happens in onQueryTextChange.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The text is wrapped in % wildcards for a SQL LIKE-style match, so typing "cola"
                // stores "%cola%".
                viewModel.searchQuery.value = "%$newText%"
                if (viewModel.filterEnabled.value!!) {
                    val result = viewModel.repository.getCategories(
                        headerId,
                        viewModel.filterMode.value!!,
                        viewModel.tagFilterMode.value!!, viewModel.serialCode.value
                    )
                    // The group query only checks whether any group exists. When none does, the
                    // list is left unchanged. The items are then loaded for the current
                    // categoryId, not for a group from this result.
                    if (result.isEmpty()) return true
                    loadDetails(
                        viewModel.categoryId.value!!,
                        viewModel.searchQuery.value!!,
                        viewModel.filterMode.value!!,
                        viewModel.tagFilterMode.value!!, viewModel.serialCode.value
                    )

                } else {
                    val result = viewModel.repository.getBrands(
                        headerId,
                        viewModel.filterMode.value!!,
                        viewModel.tagFilterMode.value!!, viewModel.serialCode.value
                    )
                    // Same check for brands: no brands means no reload, and otherwise the current
                    // brandId is used.
                    if (result.isEmpty()) return true
                    loadDetails(
                        viewModel.brandId.value!!,
                        viewModel.searchQuery.value!!,
                        viewModel.filterMode.value!!,
                        viewModel.tagFilterMode.value!!, viewModel.serialCode.value
                    )
                }
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Filter modes are set by number: 0 shows all items and also clears the scanned serial code, 1
     * shows missed items, 6 competitor items and 5 owned items. Tag filters are 0 for all, 1 for
     * OSA and 2 for NPI. Every path ends by returning the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_scan -> {
                val intent = Intent(this, ScannerActivity::class.java)
                // Request code 101 is the one onActivityResult checks for the barcode.
                startActivityForResult(intent, 101)
            }
            R.id.action_show_all_items -> {
                viewModel.serialCode.postValue(null)
                viewModel.setFilterMode(0)
            }

            R.id.action_show_missed_items -> viewModel.setFilterMode(1)
            R.id.action_show_competitor_items -> viewModel.setFilterMode(6)
            R.id.action_show_owned_items -> viewModel.setFilterMode(5)
            R.id.action_save -> {
                // While a sync holds this header, a snackbar is shown and the item falls through to
                // the superclass.
                if (viewModel.isSyncBlocked(headerId)) {
                    binding.rvOsaList.let { showSnackbarResource(it, R.string.you_cannot_edit_this_transaction) }
                    return super.onOptionsItemSelected(item)
                }
                // When validator.hasOsaItems is true, saving stops. The snackbar says some items
                // have no state, and filter mode 1 is applied so those items are listed.
                if (viewModel.validator.hasOsaItems(headerId)) {
                    binding.rvOsaList.let { showSnackbarResource(it, R.string.there_are_items_with_no_state) }
                    viewModel.setFilterMode(1)
                    return super.onOptionsItemSelected(item)
                }
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setTitle(R.string.save_osa)
                alertDialog.setMessage(R.string.osa_confirmation_message)
                alertDialog.setNegativeButton(R.string.cancel, null)
                alertDialog.setCancelable(false)
                // The save itself happens only through SaveOsaClickListener when the user
                // confirms. Cancel and outside taps do nothing, since the dialog cannot be
                // cancelled.
                alertDialog.setPositiveButton(
                    android.R.string.yes,
                    SaveOsaClickListener(this)
                )
                val dialog = alertDialog.create()
                showDialogSafely(dialog)
            }

            // Builds a jump list of category or brand short names for the current grouping. The
            // index is reset to 0 before the query. Nothing is preselected, because checkedItem is
            // -1.
            R.id.select_category -> {
                val dialog = AlertDialog.Builder(this)
                val names: MutableList<String?> = ArrayList()
                var allResults: List<OsaBrand> = listOf()
                var results: List<OsaCategory> = listOf()
                if (viewModel.filterEnabled.value!!) {
                    viewModel.setCategoryIndex(0)
                    results = viewModel.repository.getCategories(
                        headerId,
                        viewModel.filterMode.value!!,
                        viewModel.tagFilterMode.value!!, viewModel.serialCode.value
                    )
                    for (category: OsaCategory in results) {
                        names.add(category.shortName)
                    }
                } else {
                    viewModel.setBrandIndex(0)
                    allResults = viewModel.repository.getBrands(
                        headerId,
                        viewModel.filterMode.value!!,
                        viewModel.tagFilterMode.value!!, viewModel.serialCode.value
                    )
                    for (brand: OsaBrand in allResults) {
                        names.add(brand.shortName)
                    }
                }
                val items: Array<String?> = names.toTypedArray()
                val listener =
                    if (viewModel.filterEnabled.value!!)
                        // The first argument tells the click listener which list was shown: 0 for
                        // categories and 1 for brands.
                        unnamed.OsaDialogClickListener(0, this)
                    else
                        unnamed.OsaDialogClickListener(1, this)
                dialog.setSingleChoiceItems(items, -1, listener)
                dialog.setCancelable(true)
                if (viewModel.filterEnabled.value!!)
                    dialog.setTitle(R.string.set_category)
                else
                    dialog.setTitle(R.string.set_brand)
                val noResults =
                    if (viewModel.filterEnabled.value!!) results.isEmpty() else allResults.isEmpty()
                // With no groups, no dialog is shown and the item falls through to the superclass.
                if (noResults) {
                    return super.onOptionsItemSelected(item)
                }
                val categoryDialog = dialog.create()
                showDialogSafely(categoryDialog)
            }
            // Posts the opposite grouping. While filterEnabled is null, this item does nothing.
            R.id.action_group_by -> {
                val byCategory = viewModel.filterEnabled.value
                if (byCategory != null) {
                    viewModel.filterEnabled.postValue(!byCategory)
                }
            }

            R.id.filter_by_all -> viewModel.setTagFilterMode(0)
            R.id.filter_by_osa -> viewModel.setTagFilterMode(1)
            R.id.filter_by_npi -> viewModel.setTagFilterMode(2)

            // Opens the transaction details screen for this header, tagged with the OSA module
            // name.
            R.id.action_information -> {
                startActivity(
                    Intent(this, TransactionDetailsActivity::class.java)
                        .putExtra("MODULE", "OSA_MODULE")
                        .putExtra("TRANSACTION_ID", headerId)
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each item is null-checked before use, so a menu without one of them is handled. Visibility,
     * titles, icons and checked states are all derived from the current view-model state each time
     * the menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val saveItem = menu.findItem(R.id.action_save)
        val scanItem = menu.findItem(R.id.action_scan)
        val categoryItem = menu.findItem(R.id.select_category)
        val groupItem = menu.findItem(R.id.action_group_by)
        val filterItem = menu.findItem(R.id.action_filter_osa_npi)

        if (saveItem != null) {
            val header = viewModel.loadHeader(headerId)
            // Save is visible only for header status 5 or 1, and then only while no sync holds
            // the header.
            val cycleStatus: Boolean =
                if (header.status == 5 || header.status == 1)
                    !viewModel.isSyncBlocked(headerId)
                else false
            saveItem.isVisible = cycleStatus
        }
        if (groupItem != null) {
            if (viewModel.filterEnabled.value != null) {
                if (viewModel.filterEnabled.value!!)
                    groupItem.setTitle(R.string.group_by_brand)
                else
                    groupItem.setTitle(R.string.group_by_category)
            }
        }
        // The jump item is hidden when there are fewer than two groups, since one brand leaves
        // nothing to jump to. It keeps its previous state while the group list is null.
        if (categoryItem != null) {
            if (viewModel.filterEnabled.value != null) {
                if (viewModel.filterEnabled.value!!) {
                    if (viewModel.categories.value != null) {
                        if (viewModel.categories.value!!.size < 2)
                            categoryItem.isVisible = false
                        else {
                            categoryItem.setTitle(R.string.jump_to_category)
                            categoryItem.isVisible = true
                        }
                    }
                } else {
                    if (viewModel.brands.value != null) {
                        if (viewModel.brands.value!!.size < 2)
                            categoryItem.isVisible = false
                        else {
                            categoryItem.setTitle(R.string.jump_to_brand)
                            categoryItem.isVisible = true
                        }
                    }
                }
            }
        }
        // The icon reflects whether a serial code is currently applied. Either icon is tinted
        // white.
        if (scanItem != null) {
            if (viewModel.serialCode.value != null)
                scanItem.icon = resources.getDrawable(R.drawable.ic_barcode_scanner, null)
            else
                scanItem.icon = resources.getDrawable(R.drawable.scan, null)
            scanItem.icon?.setTint(getColor(R.color.white))
        }

        // The OSA/NPI filter item is shown only when the config count for "OSA_NPI_ENABLED" is
        // above zero. All three options are made non-checkable first, and then only the one
        // matching tagFilterMode is checked. Any other value leaves none checked.
        if (filterItem != null) {
            val db = InventoryModuleDatabase.getInstance(viewModel.app)
            if (db.configDao().countByCode("OSA_NPI_ENABLED", 0) > 0) {
                filterItem.isVisible = true
                val filterByAll = menu.findItem(R.id.filter_by_all)
                val filterByOsa = menu.findItem(R.id.filter_by_osa)
                val filterByNpi = menu.findItem(R.id.filter_by_npi)
                filterByAll.isCheckable = false
                filterByOsa.isCheckable = false
                filterByNpi.isCheckable = false
                val filter = viewModel.tagFilterMode.value
                when (filter) {
                    0 -> {
                        filterByAll.isCheckable = true
                        filterByAll.isChecked = true
                    }
                    1 -> {
                        filterByOsa.isCheckable = true
                        filterByOsa.isChecked = true
                    }
                    2 -> {
                        filterByNpi.isCheckable = true
                        filterByNpi.isChecked = true
                    }
                }
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * With locking enabled, a warning appears only for a locked cycle. Status 1 always gets one.
     * Status 5 gets one only when a recount is pending. Status 3 gets one only after this activity
     * has changed an item through hasUpdate, and that case passes status 5 to the dialog. Without
     * locking, only a status-5 header whose cycle has no unaudited items and has a pending recount
     * gets the out-of-range warning.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.isLockingEnabled()) {
            val header = viewModel.loadHeader(headerId)
            val cycleLocked = viewModel.isCycleLocked(headerId)
            if (cycleLocked) {
                when {
                    header.status == 1 -> {
                        val message = getString(R.string.transaction_is_locked)
                        showStatusDialog(message, status = header.status)
                    }
                    header.status == 5 -> {
                        if (viewModel.isRecountPending(headerId)) {
                            val message =
                                getString(R.string.transaction_is_locked_rollback)
                            showStatusDialog(
                                message,
                                status = header.status
                            )
                        }
                    }
                    header.status == 3 -> {
                        if (viewModel.hasUpdate) {
                            val message =
                                getString(R.string.transaction_is_locked_rollback)
                            showStatusDialog(
                                message,
                                status = 5
                            )
                        }
                    }
                }
            }
        } else {
            val header = viewModel.loadHeader(headerId)
            val areUnauditedItems = viewModel.repository.canEditCycle(header.cycleId)
            if (!areUnauditedItems && header.status == 5) {
                if (viewModel.isRecountPending(headerId)) {
                    val message = getString(R.string.transaction_out_of_range_rollback)
                    showStatusDialog(
                        message,
                        status = header.status
                    )
                }
            }
        }
    }

    /**
     * Shows the active reasons as a single-choice list and preselects the item's current reason;
     * reasonIndex stays -1 when none matches. Choosing a reason saves it for the item, or adds
     * missing items when the item or status is null, and then closes the list.
     */
    private fun showReasonList(
        osaDetailsListItem: OsaDetailsListItem?, status: StockStatusReason?,
    ) {
        val reasons = viewModel.repository.getActiveReasons()
        val dialog = AlertDialog.Builder(this)
        val names: MutableList<String?> = ArrayList()
        var reasonIndex = -1

        for (reason: OsaReason in reasons) {
            names.add(reason.description)
            if (osaDetailsListItem != null) {
                // indexOf returns the first equal reason, and the loop keeps the last match.
                if (osaDetailsListItem.reasonId == reason.id)
                    reasonIndex = reasons.indexOf(reason)
            }
        }

        val items: Array<String?> = names.toTypedArray()
        val listener = DialogInterface.OnClickListener { dialogInterface, which ->
            if (osaDetailsListItem != null && status != null) {
                viewModel.hasUpdate = true
                viewModel.setOutOfStock(osaDetailsListItem.id, status.id,
                    reasons[which].id, null)
                viewModel.advanceStatus(headerId)
                refreshList()
            } else {
                viewModel.tryAddMissingItems(headerId,
                    reasons[which].id, null)
                loadData()
            }
            dialogInterface.dismiss()
        }

        dialog.setSingleChoiceItems(items, reasonIndex, listener)

        dialog.setCancelable(true)
        dialog.setTitle(R.string.select_reason)

        dialog.setNeutralButton(getString(R.string.cancel)) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }

        // Without an item, the list can only be closed by a choice or by the Cancel button.
        if (osaDetailsListItem == null) dialog.setCancelable(false)

        // With no active reasons, the same two paths run directly with reason -1, and no list is
        // shown.
        if (reasons.isNotEmpty()) {
            val mDialog = dialog.create()
            showDialogSafely(mDialog)
        } else {
            if (osaDetailsListItem != null && status != null) {
                viewModel.hasUpdate = true
                viewModel.setOutOfStock(osaDetailsListItem.id, status.id,
                    -1, null)
                viewModel.advanceStatus(headerId)

                refreshList()
            } else {
                viewModel.tryAddMissingItems(
                    headerId,
                    -1, null
                )
                loadData()
            }
        }
    }

    companion object {
        private const val PARAM_HEADER_ID = "PARAM_HEADER_ID"

        /**
         * Stores the header id under the private key that headerId reads back.
         */
        fun createIntent(context: Context, headerId: Long): Intent {
            return Intent(
                context,
                OsaTransactionActivityV2::class.java
            ).putExtra(PARAM_HEADER_ID, headerId)
        }
    }
}

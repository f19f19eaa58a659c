package com.peldato.pplus2.inventory.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import app.cache.model2.PriceSurveyDetailsListItem
import app.inventory.ui.PriceSurveyConfirmListener
import unnamed.PriceSurveyDialogClickListener
import app.inventory.ui.setupUi
import app.ui.binding.ToolbarListBinding
import app.ui.showDialogSafely
import com.peldato.pplus2.inventory.viewmodel.PriceSurveyTransactionViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Edits the prices of one price survey header, read from PARAM_TRANSACTION_ID. The screen is set
 * up by setupUi (app.inventory.ui), which loads the header off the main thread and then binds the
 * views and the view model's observers.
 */
class PriceSurveyTransactionActivity : Hilt_PriceSurveyTransactionActivity() {

    lateinit var binding: ToolbarListBinding
    lateinit var viewModel: PriceSurveyTransactionViewModel
    /** The items' price rows (PriceSurveyAdapter, made by setupView). */
    lateinit var adapter: ListAdapter<PriceSurveyDetailsListItem, *>
    var menu: Menu? = null

    /** Falls back to -1 when the extra is absent. createIntent always sets it. */
    val transactionId: Long
        get() = intent.getLongExtra(PARAM_TRANSACTION_ID, -1L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_price_survey)
        viewModel = ViewModelProvider(this).get(PriceSurveyTransactionViewModel::class.java)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        lifecycleScope.launch { setupUi() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        menuInflater.inflate(R.menu.surv_price_survey, menu)
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    /** Save asks first; PriceSurveyConfirmListener submits the header and starts the sync. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            showDialogSafely(AlertDialog.Builder(this)
                .setTitle(R.string.price_survey)
                .setMessage(R.string.save_price_survey_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(android.R.string.yes, PriceSurveyConfirmListener(this))
                .create())
        }
        if (item.itemId == R.id.select_category) showGroupPicker()
        return super.onOptionsItemSelected(item)
    }

    /**
     * The categories (or brands, when grouped by brand) as a list to jump to; the pick becomes the
     * current index through PriceSurveyDialogClickListener. Nothing shows while there are none.
     */
    private fun showGroupPicker() {
        val byCategory = viewModel.viewByCategory.value != false
        val names = if (byCategory) viewModel.categories.value.orEmpty().map { it.shortName }
        else viewModel.brands.value.orEmpty().map { it.longName }
        if (names.isEmpty()) return
        showDialogSafely(AlertDialog.Builder(this)
            .setTitle(if (byCategory) R.string.set_category else R.string.set_brand)
            .setSingleChoiceItems(names.toTypedArray(), -1, PriceSurveyDialogClickListener(if (byCategory) 0 else 1, this))
            .setCancelable(true)
            .create())
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * byCategory picks the list the arrows step through (categories or brands); the ids picked
     * there load the items through SelectedItemObserver.
     */
    fun applyFilters(byCategory: Boolean, filterMode: Int, serialCode: String?) {
        lifecycleScope.launch(Dispatchers.Default) {
            if (byCategory) {
                viewModel.categories.postValue(
                    viewModel.dataSource.getSurveyCategories(transactionId, filterMode, serialCode))
            } else {
                viewModel.brands.postValue(
                    viewModel.dataSource.getSurveyBrands(transactionId, filterMode, serialCode))
            }
        }
    }

    /**
     * id is a category id while the list is grouped by category, else a brand id. The items come
     * from the repository's search (by category) or its search over all groups (by brand).
     */
    fun loadItems(id: Long, searchQuery: String, filterMode: Int, serialCode: String?) {
        lifecycleScope.launch(Dispatchers.Default) {
            if (viewModel.viewByCategory.value != false) {
                viewModel.details.postValue(
                    viewModel.dataSource.searchSurveyItems(transactionId, id, serialCode, filterMode, searchQuery))
            } else {
                viewModel.details.postValue(
                    viewModel.dataSource.searchSurveyItemsAll(transactionId, id, serialCode, filterMode, searchQuery))
            }
        }
    }

    companion object {
        private const val PARAM_TRANSACTION_ID = "PARAM_TRANSACTION_ID"

        @JvmStatic
        fun getViewModel(activity: PriceSurveyTransactionActivity): PriceSurveyTransactionViewModel = activity.viewModel

        /** Builds the intent that opens this screen on the header transactionId. */
        @JvmStatic
        fun createIntent(context: Context, transactionId: Long?): Intent {
            return Intent(context, PriceSurveyTransactionActivity::class.java)
                .putExtra(PARAM_TRANSACTION_ID, transactionId ?: -1L)
        }
    }
}

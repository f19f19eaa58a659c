/*
 * Builds the survey screen on the main thread from the values loadData gathered: toolbar texts,
 * the list adapter, the empty state, and observers that link the view model's LiveData to the
 * screen. The lists set the indexes, the indexes set the selected ids, and the ids trigger item
 * loads. The results reach the adapter through the details observer.
 */
package app.inventory.ui

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.adapter.PriceSurveyAdapter
import app.ui.showDialogSafely
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity
import com.peldato.pplus2.migrated.R
import java.util.Locale

internal fun PriceSurveyTransactionActivity.setupView(
    title: String,
    subtitle: String?,
    isEditable: Boolean,
    currencyLocale: Locale,
    minDecimalPlaces: Int,
    maxDecimalPlaces: Int,
    allowZeroQuantity: Boolean,
    showCountSubtitle: Boolean,
    addedMissingItems: Boolean
) {
    binding.toolbar.findViewById<TextView>(R.id.title).text = title
    binding.toolbar.findViewById<TextView>(R.id.subtitle).text = subtitle
    // Each price edit is saved for the current transaction first, and then the header status is
    // updated.
    adapter =
        PriceSurveyAdapter(
            editable = isEditable,
            currencyLocale = currencyLocale,
            minDecimals = minDecimalPlaces,
            maxDecimals = maxDecimalPlaces,
            allowZero = allowZeroQuantity,
            showSubtitle = showCountSubtitle,
            valueChangedCallback = { articleId, locationId, quantity ->
                val headerId = transactionId
                viewModel.dataSource.updateSurveyPrice(headerId, articleId, locationId, quantity)
                viewModel.updateHeaderStatus(headerId)
            }
        )
    binding.rvList.apply {
        layoutManager = LinearLayoutManager(this@setupView)
        // The qualified name is needed because inside apply, a plain adapter would refer to the
        // RecyclerView's own property.
        adapter = this@setupView.adapter
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    binding.llEmptyState.ivEmptyState.setImageResource(R.drawable.ic_assignment_grey)
    binding.llEmptyState.tvEmptyState.text = getString(R.string.no_data)

    // Observers are tied to the activity's lifecycle, so they only receive updates while it is at
    // least started.
    with(viewModel) {
        categories.observe(this@setupView, CategoryListObserver(this@setupView))
        brands.observe(this@setupView, CategoryResetObserver(this@setupView))
        categoryIndex.observe(this@setupView, PositionObserver(0, this@setupView))
        brandIndex.observe(this@setupView, PositionObserver(1, this@setupView))
        categoryId.observe(this@setupView, SelectedItemObserver(0, this@setupView))
        brandId.observe(this@setupView, SelectedItemObserver(1, this@setupView))
        viewByCategory.observe(this@setupView, ByCategoryObserver(this@setupView))
        filterMode.observe(this@setupView, PositionObserver(2, this@setupView))
        serialCode.observe(this@setupView, SearchQueryObserver(this@setupView))
        details.observe(this@setupView, ItemListObserver(this@setupView))

        // Filters are applied once directly, with by-category on, filter mode 0 and no query.
        // Setting viewByCategory afterwards fires ByCategoryObserver again.
        applyFilters(true, 0, null)
        setFilterMode(0)
        viewByCategory.value = true
        // SelectedItemObserver loads nothing while searchQuery is null, so it must be set before
        // item loads can run.
        searchQuery.value = "%%"

        if (addedMissingItems) {
            showDialogSafely(AlertDialog.Builder(this@setupView)
                .setCancelable(false)
                .setMessage(R.string.new_items_added)
                .setPositiveButton(R.string.ok, DismissDialogListener)
                .create()
            )
        }

        // Both dialogs can appear, one after the other, and each can only be closed with its OK
        // button.
        if (isSyncPending(transactionId)) {
            showDialogSafely(AlertDialog.Builder(this@setupView)
                .setCancelable(false)
                .setMessage(R.string.on_going_sync_message)
                .setPositiveButton(R.string.ok, DismissOnlyListener)
                .create()
            )
        }
    }
}

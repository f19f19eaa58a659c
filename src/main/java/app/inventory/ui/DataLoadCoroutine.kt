package app.inventory.ui

import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

suspend fun PriceSurveyTransactionActivity.loadData() {
    val header = viewModel.getHeader(transactionId)
    val title = viewModel.dataSource.getTitle(header.o())
    val subtitle = header.b()?.toLong()?.let { viewModel.dataSource.getSubtitle(it) }

    val isEditable = viewModel.canEditHeader(header.i())

    val maxDecimalPlaces = viewModel.dataSource.getMaxDecimalPlaces()
    val minDecimalPlaces = viewModel.dataSource.getMinDecimalPlaces()
    val allowZeroQuantity = viewModel.dataSource.isAllowZeroQuantity()
    val showCountSubtitle = viewModel.dataSource.isShowCountSubtitle()
    val hasItemsNotInTransaction = viewModel.dataSource.getItemsNotInTransaction(header.i()).isNotEmpty()

    // The tag is split on '-' into at most three Locale parts. "en-US" gives Locale("en", "US");
    // any count other than two or three keeps only the first part.
    val localeParts = viewModel.dataSource.getLocaleTag().split('-')

    val currencyLocale = when (localeParts.size) {
        2 -> Locale(localeParts[0], localeParts[1])
        3 -> Locale(localeParts[0], localeParts[1], localeParts[2])
        else -> Locale(localeParts[0])
    }

    var addedMissingItems = false
    Timber.d("isEditable? $isEditable")
    Timber.d("hasItemsNotInTransaction? $hasItemsNotInTransaction")
    if (isEditable && hasItemsNotInTransaction) {
        // Editability is checked again, against transactionId, right before anything is written.
        addedMissingItems = if (viewModel.canEditHeader(transactionId)) {
            val currentHeader = viewModel.dataSource.findHeader(transactionId)
            when (viewModel.dataSource.isAutoAddItems()) {
                // addMissingItems runs first, whatever s() is. Items count as added, with a status
                // update and a dialog, only when it returns true and s() is not 1.
                true -> if (viewModel.dataSource.addMissingItems(currentHeader) && currentHeader.s() != 1) {
                    viewModel.updateHeaderStatus(currentHeader.i())
                    true
                } else {
                    false
                }
                // With auto-add off, items are still added when s() is 1. The result stays false,
                // so no dialog is shown.
                false -> {
                    if (currentHeader.s() == 1) {
                        viewModel.dataSource.addMissingItems(currentHeader)
                    }
                    false
                }
            }
        } else {
            false
        }
        Timber.d("addedMissingItems? $addedMissingItems")
    }

    // The header is read again because the steps above may have changed its status.
    val latestHeader = viewModel.dataSource.findHeader(transactionId)
    if (latestHeader.s() == 3 &&
            !viewModel.isHeaderOverlapping(latestHeader.i())) {
        viewModel.dataSource.finalizeHeader(viewModel.application, latestHeader)
    }

    // setupView touches views, so it must run on Main.
    withContext(Dispatchers.Main) {
        setupView(
            title, subtitle, isEditable, currencyLocale,
            minDecimalPlaces, maxDecimalPlaces, allowZeroQuantity,
            showCountSubtitle, addedMissingItems
        )
    }
}

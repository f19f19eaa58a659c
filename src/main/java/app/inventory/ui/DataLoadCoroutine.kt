package app.inventory.ui

import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

suspend fun PriceSurveyTransactionActivity.loadData() {
    val header = viewModel.getHeader(transactionId)
    val title = viewModel.dataSource.getSurveyTitle()
    val subtitle = header.cycleId?.let { viewModel.dataSource.getSurveyComment(it) }

    val isEditable = viewModel.canEditHeader(header.id)

    // The price input's limits: whole-number digits (PRICE_SURVEY_MAX_WHOLE_NUMBER) and decimals
    // (PRICE_SURVEY_MAX_DECIMAL_NUMBER), as CurrencyEditText takes them (limit, decimals).
    val maxDecimalPlaces = viewModel.dataSource.getSurveyState()
    val minDecimalPlaces = viewModel.dataSource.getSurveyPostRange()
    val allowZeroQuantity = viewModel.dataSource.isSurveyEditable()
    val showCountSubtitle = viewModel.dataSource.isSurveyActive()
    val hasItemsNotInTransaction = viewModel.dataSource.getSurveyDetails(header.id).isNotEmpty()

    // The tag is split on '-' into at most three Locale parts. "en-US" gives Locale("en", "US");
    // any count other than two or three keeps only the first part.
    val localeParts = viewModel.dataSource.getSurveyLabel().split('-')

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
            val currentHeader = viewModel.dataSource.getSurveyHeader(transactionId)!!
            when (viewModel.dataSource.hasSurveyChanges()) {
                // addMissingItems runs first, whatever the status is. Items count as added, with a status
                // update and a dialog, only when it returns true and the status is not 1.
                true -> if (viewModel.dataSource.isSurveyHeaderValid(currentHeader) && currentHeader.status != 1) {
                    viewModel.updateHeaderStatus(currentHeader.id)
                    true
                } else {
                    false
                }
                // With auto-add off, items are still added when the status is 1. The result stays false,
                // so no dialog is shown.
                false -> {
                    if (currentHeader.status == 1) {
                        viewModel.dataSource.isSurveyHeaderValid(currentHeader)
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
    val latestHeader = viewModel.dataSource.getSurveyHeader(transactionId)!!
    if (latestHeader.status == 3 &&
            !viewModel.isHeaderOverlapping(latestHeader.id)) {
        viewModel.dataSource.exportSurveyHeader(viewModel.getApplication(), latestHeader)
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

/*
 * Handles the clicks on the sellout transaction screen, using the action code fixed at
 * construction to pick one of five behaviours on the activity: asking to add an item, showing or
 * hiding the buyer-detail inputs, choosing a transaction type, asking to save, and choosing the
 * transaction date. The add and save checks run in a fixed order and stop at the first failure,
 * which becomes an ErrorOutcome. A success sets an event value on the view model instead of doing
 * the work here. A SelloutException failure writes its message to errorMessage, while any other
 * error shows a generic toast.
 */
package unnamed

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.result.Outcome
import app.sellout.activity.inject.TransactionDateSetListener
import app.sellout.activity.inject.TransactionTypePickerListener
import app.ui.showDialogSafely
import app.ui.showLongToastResource
import app.util.toDate
import app.ui.widget.CompatDatePickerDialog
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity
import com.peldato.pplus2.sellout.validator.NoAvailableItemsException
import com.peldato.pplus2.sellout.validator.NoDetailException
import com.peldato.pplus2.sellout.validator.NoStoreSelectedException
import com.peldato.pplus2.sellout.validator.NoTransactionTypeSelectedException
import com.peldato.pplus2.sellout.validator.SelloutException
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar

/**
 * action picks the branch in onClick, and every valid branch casts target to
 * SelloutTransactionActivity without checking, so any other target type throws ClassCastException.
 */
class SelloutTransactionClickHandler constructor(val action: Int, val target: Any, ) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {

                val activity: SelloutTransactionActivity = (target as SelloutTransactionActivity)
                val model = activity.viewModel

                // Items can only be added once a store with available items and a transaction type are chosen
                val outcome: Outcome = if (!model.isStoreSelected()) {
                    Outcome.ErrorOutcome(NoStoreSelectedException(model.context))
                } else if (!model.isTransactionTypeSelected()) {
                    Outcome.ErrorOutcome(NoTransactionTypeSelectedException(model.context))
                } else {
                    val inventoryDao = model.database.inventoryItemDao()
                    // The query runs synchronously inside onClick, and only whether the returned
                    // list is empty matters.
                    if (inventoryDao.findAllActiveItems().size > 0) {
                        Outcome.SuccessOutcome()
                    } else {
                        Outcome.ErrorOutcome(NoAvailableItemsException(model.context))
                    }
                }

                if (outcome.isSuccess) {
                    // Emits the selected store's id. The !! depends on the isStoreSelected() check
                    // above having passed.
                    model.addItemEvent.value = model.selectedStore!!.id
                } else {
                    val error = outcome.error
                    // A null error or any non-SelloutException error falls through to the generic
                    // toast.
                    if (error is SelloutException) {
                        model.errorMessage.value = error.message
                    } else {
                        showLongToastResource(model.context, R.string.something_went_wrong)
                    }
                }

            }
            1 -> {

                val activity: SelloutTransactionActivity = (target as SelloutTransactionActivity)

                // The flag is flipped first so the visibility below reflects the new state: a
                // hidden section (false) becomes true and turns VISIBLE.
                activity.buyerDetailsVisible = !activity.buyerDetailsVisible

                val buyerDetailInputs = activity.binding.llBuyerDetailInputs

                // GONE rather than INVISIBLE, so the hidden inputs take up no layout space.
                buyerDetailInputs.visibility = if (activity.buyerDetailsVisible) View.VISIBLE else View.GONE

            }
            2 -> {

                val activity: SelloutTransactionActivity = (target as SelloutTransactionActivity)

                val transactionTypes = activity.viewModel.transactionTypes
                // If the types have not been loaded yet, the tap does nothing.
                if (transactionTypes != null) {
                    val typeNames = transactionTypes.map { it?.description }.toTypedArray()

                    // Pre-select the type whose name is currently shown on the button
                    var checkedIndex = -1
                    for (index in typeNames.indices) {
                        // Matches each description against the button's current text. If nothing
                        // matches, checkedIndex stays -1 and the list opens with no item checked.
                        if (typeNames[index] == activity.binding.bSelectTxnType.text) {
                            checkedIndex = index
                            break
                        }
                    }

                    // Not cancelable, so back presses and taps outside the dialog do not dismiss
                    // it.
                    val dialog = AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(activity.getString(R.string.transaction_type))
                        .setSingleChoiceItems(typeNames, checkedIndex, TransactionTypePickerListener(activity))
                        .create()
                    showDialogSafely(activity, dialog)
                }

            }
            3 -> {

                val activity: SelloutTransactionActivity = (target as SelloutTransactionActivity)

                // With saving disabled, the tap is ignored and no message is shown.
                if (activity.isSaveEnabled) {
                    val model = activity.viewModel

                    // Saving needs a store, a transaction type and at least one detail
                    val outcome: Outcome = if (!model.isStoreSelected()) {
                        Outcome.ErrorOutcome(NoStoreSelectedException(model.context))
                    } else if (!model.isTransactionTypeSelected()) {
                        Outcome.ErrorOutcome(NoTransactionTypeSelectedException(model.context))
                    } else if (model.details.isEmpty()) {
                        Outcome.ErrorOutcome(NoDetailException(model.context))
                    } else {
                        Outcome.SuccessOutcome()
                    }

                    if (outcome.isSuccess) {
                        // No saving happens here; the handler only sets saveEvent to true.
                        model.saveEvent.value = true
                    } else {
                        val error = outcome.error
                        if (error is SelloutException) {
                            model.errorMessage.value = error.message
                        } else {
                            showLongToastResource(model.context, R.string.something_went_wrong)
                        }
                    }
                }

            }
            4 -> {

                val activity: SelloutTransactionActivity = (target as SelloutTransactionActivity)

                // The date can no longer be changed once details were added
                if (activity.detailAdapter.itemCount > 0) {
                    Snackbar.make(activity.contentBinding.contentRoot, R.string.error_change_txn_date_not_allowed_sellout, Snackbar.LENGTH_SHORT).show()
                } else {
                    // today is the default picker date and also the latest date that can be
                    // chosen.
                    val today = activity.timeProvider.now().date

                    val currentCalendar = Calendar.getInstance()
                    currentCalendar.time = today
                    val transactionDateButton = activity.findViewById<Button>(R.id.bTransactionDate)
                    // When the button carries a tag, it must be a yyyy-MM-dd string, and the
                    // picker opens on that date instead of today.
                    if (transactionDateButton.tag != null) {
                        currentCalendar.time = (transactionDateButton.tag as String).toDate("yyyy-MM-dd")
                    }

                    val maxCalendar = Calendar.getInstance()
                    maxCalendar.time = today

                    // Allow going back only as many days as the view model permits
                    val minCalendar = Calendar.getInstance()
                    minCalendar.time = today
                    // With 7 allowed days, the earliest selectable day is one week before today,
                    // and Calendar.add rolls across month boundaries. With 0, only today can be
                    // chosen.
                    minCalendar.add(Calendar.DATE, -activity.viewModel.allowedBackdateDays())

                    val datePicker = CompatDatePickerDialog.create(
                        activity,
                        TransactionDateSetListener(activity),
                        currentCalendar.get(Calendar.YEAR),
                        currentCalendar.get(Calendar.MONTH),
                        currentCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                    // The limits are set on the created picker before show(). maxDate at today
                    // rules out future dates.
                    datePicker.datePicker.maxDate = maxCalendar.timeInMillis
                    datePicker.datePicker.minDate = minCalendar.timeInMillis
                    datePicker.show()
                }

            }
            else -> throw NullPointerException()
        }
    }
}

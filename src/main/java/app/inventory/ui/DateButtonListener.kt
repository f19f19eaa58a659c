/*
 * Opens a date picker when the button is tapped, presets it from the "yyyy-MM-dd" string in
 * dateHolder and limits it by the optional min and max dates in dateFilter's options. When a date
 * is chosen, the listener stores it as a "yyyy-MM-dd" string in dateFilter.answer and shows a
 * formatted version on the button. It then marks the activity's view model as changed and re-runs
 * its field validation.
 */
package app.inventory.ui

import android.app.DatePickerDialog
import android.view.View
import android.widget.Button
import app.ui.widget.CompatDatePickerDialog
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.inventory.activity.SurveyTransactionInputActivity
import inventory.osa.mapper.DateFilterState
import kotlin.jvm.internal.Ref
import java.util.Locale

class DateButtonListener(
    private val activity: SurveyTransactionInputActivity,
    private val dateButton: Button,
    private val dateFilter: DateFilterState,
    private val dateHolder: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Date Picker Dialog Listener
        val fromDateListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
            val selectedRaw = String.format(
                Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth
            )
            val parsedDate = toDate(selectedRaw, "yyyy-MM-dd")

            dateButton.text = if(parsedDate != null)
                formatDateDefault(
                    parsedDate,
                    "MMM dd, yyyy"
                )
            else
                // Fall back to the raw value when it can't be parsed
                selectedRaw

            // The stored answer is the "yyyy-MM-dd" string, not the "MMM dd, yyyy" text shown on
            // the button.
            dateFilter.answer = selectedRaw
            activity.viewModel.hasChanges = true
            activity.validateFields()
        }
        // dateHolder.element must be a String of at least ten characters in "yyyy-MM-dd" form, or
        // the cast or substring calls throw.
        val fromDate = (dateHolder.element as String).let {
            val year = it.substring(0,4).toInt()
            // Subtracting one converts the stored month back to the zero-based month the picker
            // expects.
            val month = it.substring(5,7).toInt() - 1
            val day = it.substring(8,10).toInt()

            Triple(year, month, day)
        }

        val dpd = CompatDatePickerDialog.create(
            activity, fromDateListener, fromDate.first, fromDate.second, fromDate.third
        )

        // Each bound is applied only when its option is non-empty.
        if(!dateFilter.options.minDate.isNullOrEmpty()) {
            val minDate = toDate(dateFilter.options.minDate!!, "yyyy-MM-dd")
            dpd.datePicker.minDate = minDate?.time ?: 0L
        }

        if(!dateFilter.options.maxDate.isNullOrEmpty()) {
            val maxDate = toDate(dateFilter.options.maxDate!!, "yyyy-MM-dd")
            dpd.datePicker.maxDate = maxDate?.time ?: 0L
        }

        dpd.show()
    }
}

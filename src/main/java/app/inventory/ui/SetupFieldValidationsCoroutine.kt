/*
 * Walks each child row of the survey content layout, checks the condition held in the row's tag
 * against another field's current answer, then clears, enables or disables, and shows or hides the
 * row's input widget. The result starts as true, so rows whose condition status is not 0 stay
 * visible. Answers are compared as dates, as case-insensitive text or as numbers, depending on
 * what the answer parses as. Whether the widgets are enabled comes from the view model's editable
 * flag, read once before the loop.
 */
package app.inventory.ui

import android.view.View
import android.widget.Button
import com.peldato.pplus2.inventory.activity.SurveyTransactionInputActivity
import com.peldato.pplus2.migrated.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import app.ui.isValidDate
import app.util.toDate
import inventory.osa.mapper.DateFilterState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks the condition of every survey field. A field whose condition is not met
 * loses its entered value and is hidden; every field is enabled or disabled
 * as the view model says.
 */
class SetupFieldValidationsCoroutine(
    private val activity: SurveyTransactionInputActivity
) {

    /**
     * The child count and the editable flag are read on the default dispatcher; all later view
     * reads and changes run inside the main dispatcher block.
     */
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        // With no children, last is -1, the range 0..-1 is empty and nothing changes.
        val last = activity.binding.contentLayout.childCount - 1
        val outletActive = activity.viewModel.editable
        withContext(Dispatchers.Main) {
            for (i in 0..last) {
                val view: View = activity.binding.contentLayout.getChildAt(i)
                val detail = (view.tag as DateFilterState)
                val condition = detail.options
                var result = true
                // Each early false inside this labelled block hides the row. For example, a
                // condition that points at a field with no answer yet hides the row.
                if (condition.status == 0) result = run validation@{
                    // validate only when the field has a condition
                    if (condition.fieldId == null) return@validation false
                    if (condition.operator.isNullOrBlank()) return@validation false
                    if (condition.compareValue.isNullOrBlank()) return@validation false
                    // The target field is matched by fieldId in the view model content; if several
                    // fields match, the first one's answer is used.
                    val thisField = activity.viewModel.content.fields.filter { it.fieldId == condition.fieldId }
                    if (thisField.isEmpty()) return@validation false
                    // validate only where the field has input
                    val fieldInputValue = thisField.first().answer
                    if (fieldInputValue.isNullOrBlank()) return@validation false
                    // An answer that parses as neither Int nor Double is handled as a date or as
                    // text.
                    if (fieldInputValue.toIntOrNull() == null && fieldInputValue.toDoubleOrNull() == null) {
                        // Dates are compared only when both the answer and the compare value pass
                        // isValidDate; both are then parsed with the same pattern.
                        if (fieldInputValue.isValidDate() && condition.compareValue!!.isValidDate()) {
                            val date = fieldInputValue.toDate("yyyy-MM-dd")
                            val compareDate = condition.compareValue?.toDate("yyyy-MM-dd")
                            return@validation when (condition.operator) {
                                "Less Than" -> date!!.before(compareDate)
                                "Greater Than" -> date!!.after(compareDate)
                                "Equal" -> date!!.compareTo(compareDate) == 0
                                "Not Equal" -> date!!.compareTo(compareDate) != 0
                                else -> false
                            }
                        }
                        // Text that is not a date supports only Equal and Not Equal, ignoring
                        // case, so "yes" equals "YES"; any other operator gives false.
                        return@validation when (condition.operator) {
                            "Equal" -> fieldInputValue.equals(condition.compareValue, true)
                            "Not Equal" -> !fieldInputValue.equals(condition.compareValue, true)
                            else -> false
                        }
                    }
                    // A numeric answer with a non-numeric compare value fails. Otherwise both
                    // sides are compared as Double, so answer "5" with compare value "5.0" and
                    // operator Equal gives true.
                    if (condition.compareValue!!.toDoubleOrNull() == null) return@validation false
                    val inputNumber = fieldInputValue.toDouble()
                    val compareNumber = condition.compareValue?.toDouble()
                    // This when is the last expression of the labelled block, so its value becomes
                    // result; an unknown operator gives false.
                    when (condition.operator) {
                        "Less Than" -> inputNumber < compareNumber!!
                        "Greater Than" -> inputNumber > compareNumber!!
                        "Equal" -> inputNumber == compareNumber
                        "Not Equal" -> inputNumber != compareNumber
                        else -> false
                    }
                }
                // Field types not listed here get no widget change, only the visibility change
                // below.
                when (detail.fieldType) {
                    "DATE" -> {
                        // When the condition fails, the shown value is cleared, and the answer is
                        // cleared too if the widget's tag is a DateFilterState.
                        if (!result) { // remove previously entered value
                            val bDate: Button = view.findViewById(R.id.bDate)
                            bDate.text = null
                            (bDate.tag as? DateFilterState)?.answer = null
                        }
                        // The enabled state follows the editable flag whether or not the condition
                        // held.
                        val bDate: Button = view.findViewById(R.id.bDate)
                        bDate.isEnabled = outletActive
                    }

                    "SINGLE_SELECT" -> {
                        if (!result) { // remove previously entered value
                            val bSingleSelect: Button = view.findViewById(R.id.bSingleSelect)
                            bSingleSelect.text = null
                            (bSingleSelect.tag as? DateFilterState)?.answer = null
                        }
                        val spinner: Button = view.findViewById(R.id.bSingleSelect)
                        spinner.isEnabled = outletActive
                    }

                    "TEXT", "WHOLE_NUMBER", "DECIMAL", "PRICE_RANGE" -> {
                        if (!result) { // remove previously entered value
                            val tilSurveyInputText: TextInputEditText =
                                view.findViewById(R.id.tilSurveyInputText)
                            tilSurveyInputText.text = null
                            (tilSurveyInputText.tag as? DateFilterState)?.answer = null
                        }
                        val tilSurveyInputText: TextInputEditText =
                            view.findViewById(R.id.tilSurveyInputText)
                        tilSurveyInputText.isEnabled = outletActive
                    }

                    "CHECK_BOX" -> {
                        if (!result) { // remove previously entered value
                            val cbSurveyField: MaterialCheckBox = view.findViewById(R.id.cbSurveyField)
                            // For a checkbox, clearing means unchecking it.
                            cbSurveyField.isChecked = false
                            (cbSurveyField.tag as? DateFilterState)?.answer = null
                        }
                        val cbSurveyField: MaterialCheckBox = view.findViewById(R.id.cbSurveyField)
                        cbSurveyField.isEnabled = outletActive
                    }
                }
                if (result) { // show detail
                    view.visibility = View.VISIBLE
                } else { // hide detail when needed
                    // GONE, unlike INVISIBLE, takes the row out of the layout, so it leaves no
                    // blank space.
                    view.visibility = View.GONE
                }
            }
        }
    }
}

package app.inventory.ui

import android.text.Editable
import android.text.TextWatcher
import com.peldato.pplus2.inventory.activity.SurveyTransactionInputActivity
import inventory.osa.mapper.DateFilterState

/**
 * Keeps a text or number field's answer in step with its input (an empty input is no answer);
 * a changed answer flags unsaved changes and checks the fields' conditions again.
 */
class SurveyFieldTextWatcher(
    private val activity: SurveyTransactionInputActivity,
    private val field: DateFilterState
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val value = s?.toString()?.takeIf { it.isNotEmpty() }
        // A field cleared by its condition, or set to what it holds, changes nothing.
        if (value == field.answer) return
        field.answer = value
        activity.viewModel.hasChanges = true
        activity.validateFields()
    }
}

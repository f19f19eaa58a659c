/*
 * Records a checkbox toggle as the field's answer, "1" or "0", in the shared field object. It then
 * marks the view model as changed and re-runs the activity's field validation.
 */
package app.inventory.ui

import android.widget.CompoundButton
import com.peldato.pplus2.inventory.activity.SurveyTransactionInputActivity
import inventory.osa.mapper.DateFilterState

class SurveyCheckChangeListener(
    private val activity: SurveyTransactionInputActivity,
    private val item: DateFilterState
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        item.answer = if (isChecked) "1" else "0"
        activity.viewModel.hasChanges = true
        activity.validateFields()
    }
}

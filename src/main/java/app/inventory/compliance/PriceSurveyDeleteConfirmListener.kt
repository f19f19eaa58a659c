/*
 * Confirms a price-survey delete dialog. It clears the survey for the current header id, then
 * resets the selected header and the header id to null.
 */
package app.inventory.compliance

import android.content.DialogInterface

class PriceSurveyDeleteConfirmListener(private val fragment: PriceSurveyFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        dialog.dismiss()
        val model = fragment.viewModel
        // The `!!` throws if no header id is set when the user confirms.
        model.priceSurveyRepository.clearSurvey(model.headerId.value!!)
        val model1 = fragment.viewModel
        model1.selectedHeader.value = null
        model1.headerId.value = null
    }
}

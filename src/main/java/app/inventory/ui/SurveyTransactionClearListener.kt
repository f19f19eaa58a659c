package app.inventory.ui

import android.content.DialogInterface

class SurveyTransactionClearListener(private val holder: PrepareSurveyTransactionsTask): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        val model = holder.activity.viewModel
        // Deletes the transaction picked by the swipe (selectedId), then clears the pick and the
        // confirmation so the dialog does not show again.
        model.repository.deleteSurvey(model.selectedId!!)
        holder.activity.viewModel.selectedId = null
        holder.activity.viewModel.surveyLive.value = null
    }
}

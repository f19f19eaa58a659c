package app.inventory.ui

import android.content.DialogInterface

class SurveyTransactionClearListener(private val holder: SurveyTransactionListHolder): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        val model = holder.owner.owner.owner.activity.viewModel
        // This needs a current surveyId. Clearing it and the live survey afterwards leaves
        // observers with no survey.
        model.repository.deleteSurvey(model.surveyId!!)
        holder.owner.owner.owner.activity.viewModel.surveyId = null
        holder.owner.owner.owner.activity.viewModel.surveyLive.value = null
    }
}

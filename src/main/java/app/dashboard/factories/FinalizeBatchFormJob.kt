package app.dashboard.factories

import app.model.Result
import com.peldato.domain.exception.HasDraftFormException
import com.peldato.domain.exception.MissingRequiredFormsException
import com.peldato.pplus2.dashboard.viewmodel.DraftDataViewModel

/**
 * Finalizes the batch of forms and reports the outcome to the view model. A failure is reported as:
 *
 * - List of required forms that are still missing
 * - Draft form that is still open
 * - Any other failure
 */
public suspend fun finalizeBatchFormJob(model: DraftDataViewModel) {
    // Exactly one of the four outcomes is set per call, using the current visit and the last
    // visited date.
    when (val result = model.batchFinalizeUseCase.validate(model.currentVisitId(), model.timeProvider.currentDate().date)) {
        is Result.Success<*> ->
            model.batchFinalized.setValue(true)
        is Result.Failure<*> -> {
            // Only the two known exceptions are reported in detail; every other error only sets
            // batchFinalizeFailed to true.
            when (val e = result.error) {
                is MissingRequiredFormsException ->
                    model.missingRequiredForms.setValue(e.forms)
                is HasDraftFormException ->
                    model.pendingDraftForm.setValue(e.forms)
                else ->
                    model.batchFinalizeFailed.setValue(true)
            }
        }
    }
}

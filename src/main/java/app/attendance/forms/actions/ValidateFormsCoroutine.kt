/*
 * Checks the attendance's forms against the time service's current time and reports the outcome
 * through one of four observable values: success, missing required forms, draft forms, or any
 * other failure.
 */
package app.attendance.forms.actions

import app.model.Result
import com.peldato.domain.exception.HasDraftFormException
import com.peldato.domain.exception.MissingRequiredFormsException
import com.peldato.pplus2.attendance.forms.AttendanceFormsViewModel

/**
 * Validates the forms and publishes the outcome to the view model's observers.
 */
suspend fun AttendanceFormsViewModel.validateForms(reloadToken: Long) {
    val currentDate = timeService.getTimeInLimit()
    val result = validateFormsUseCase.validate(reloadToken, currentDate)

    when (result) {
        is Result.Success<*> -> validationResult.value = true
        is Result.Failure<*> -> {
            // Each call sets exactly one of the four values, and the other three keep whatever
            // they held before.
            when (val error = result.error) {
                is MissingRequiredFormsException -> {
                    missingForms.value = error.forms
                }

                is HasDraftFormException -> {
                    draftForms.value = error.forms
                }

                else -> validationError.value = true
            }
        }
    }
}

/*
 * Checks whether an overtime attendance may be timed out, loading the session through
 * timeOutSessionSource and turning each failure type into UI state. Success sets
 * _overtimeOutValidated. Failures get the same auto-timeout, restricted and form handling as
 * validateAttendanceOut, but every error text is shown unconditionally and no log id is stored
 * afterwards.
 */
package app.attendance.formdue

import com.peldato.domain.exception.HasDraftFormException
import com.peldato.domain.exception.MissingRequiredFormsException
import com.peldato.pplus2.attendance.validator.AttendanceException
import com.peldato.pplus2.attendance.validator.AutoTimeOutException
import com.peldato.pplus2.attendance.validator.AutoTimeOutUnfinalizedException
import com.peldato.pplus2.attendance.validator.RestrictedTimeOutException
import com.peldato.pplus2.attendance.viewmodel.AttendanceMainViewModel
import com.peldato.pplus2.migrated.R

internal suspend fun AttendanceMainViewModel.validateOvertimeOut(storeId: Long) {
    val result = timeOutSessionSource.loadSession(findLogId(storeId))
    if (result.success) {
        _overtimeOutValidated.value = true
        return
    }
    when (val error = result.error) {
        is AutoTimeOutException -> {
            val isSnoozed =
                preferences.getBoolean("AUTO_TIMEOUT_IS_SNOOZED", false)
            // Unlike validateAttendanceOut, there is no return here, but nothing follows the when,
            // so both branches end the function.
            if (isSnoozed == true) {
                dismissAutoTimeOut()
            } else {
                handleAutoTimeOut(storeId)
            }
        }
        is AutoTimeOutUnfinalizedException -> _errorMessage.value = error.reason
        is RestrictedTimeOutException -> handleRestrictedTimeOut(storeId)
        is MissingRequiredFormsException ->
            showFormsError(
                error.forms,
                context.getString(R.string.fill_up_save_following_forms),
            )
        is HasDraftFormException ->
            showFormsError(
                error.forms,
                context.getString(R.string.forms_with_incomplete_data),
            )
        is AttendanceException -> _errorMessage.value = error.message
        else -> _errorMessage.value = context.getString(R.string.something_went_wrong)
    }
}

/*
 * Checks whether the attendance for a store may be timed out, and turns each failure into UI state
 * on AttendanceMainViewModel. It loads the session through sessionRepository and returns at once
 * on success. On failure it matches the error type to choose which LiveData to set and which
 * string resource to format. Auto-timeout errors read a snooze preference, form errors go through
 * showFormsError, and activity errors write the store id or a formatted message into one of
 * several message fields. After any failure except a snoozed auto-timeout, the log id for the
 * store is looked up again and stored through setLogId.
 */
package app.attendance.formdue

import com.peldato.domain.exception.HasDraftFormException
import com.peldato.domain.exception.MissingRequiredFormsException
import com.peldato.pplus2.attendance.validator.AttendanceException
import com.peldato.pplus2.attendance.validator.AttendanceInventoryBeforeTimeout
import com.peldato.pplus2.attendance.validator.AttendanceNearExBeforeTimeout
import com.peldato.pplus2.attendance.validator.AttendanceOsaBeforeTimeout
import com.peldato.pplus2.attendance.validator.AttendancePriceSurveyBeforeTimeout
import com.peldato.pplus2.attendance.validator.AttendanceSosBeforeTimeout
import com.peldato.pplus2.attendance.validator.AutoTimeOutException
import com.peldato.pplus2.attendance.validator.AutoTimeOutUnfinalizedException
import com.peldato.pplus2.attendance.validator.CompetitorActivityRequiredBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizeCompetitorActivityBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizeInventoryBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizeNearExBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizeOsaBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizePopBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizePriceSurveyBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizePromoBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizeSosBeforeTimeOut
import com.peldato.pplus2.attendance.validator.MissingActivitiesException
import com.peldato.pplus2.attendance.validator.PopRequiredBeforeTimeOut
import com.peldato.pplus2.attendance.validator.PromoRequiredBeforeTimeOut
import com.peldato.pplus2.attendance.validator.RestrictedTimeOutException
import com.peldato.pplus2.attendance.validator.UnfinalizedActivitiesException
import com.peldato.pplus2.attendance.viewmodel.AttendanceMainViewModel
import com.peldato.pplus2.migrated.R

/**
 * showError only gates the generic error texts and the success-side dismissAutoTimeOut call. Form,
 * activity, promo and inventory messages are set whatever its value.
 */
suspend fun AttendanceMainViewModel.validateAttendanceOut(storeId: Long, showError: Boolean) {
    // The session is keyed by the log id found for this store. The same lookup is repeated at the
    // end, before setLogId.
    val result = sessionRepository.loadSession(findLogId(storeId))
    if (result.success) {
        if (showError) dismissAutoTimeOut()
        // Success returns before the when and before setLogId, so a passing check leaves the log
        // id and every message field untouched.
        return
    }
    // Kotlin takes the first branch whose type matches, so if any of the specific exception types
    // extend AttendanceException, they must stay above that branch. Promo, Pop and
    // competitor-activity errors all write _promoMessage with one of two shared strings, the
    // required text or the finalize text. They differ only in the label read from
    // settings.current() by key, for example "device_pop" paired with "Pop". The inventory-type
    // errors do the same for their own fields, but the inventory-required case formats
    // result.message instead of a settings label.
    when (val error = result.error) {
        is AutoTimeOutException -> {
            // The snooze flag reads false when the preference was never written, so an unsnoozed
            // auto-timeout goes to handleAutoTimeOut.
            val isSnoozed =
                preferences.getBoolean("AUTO_TIMEOUT_IS_SNOOZED", false)
            if (isSnoozed == true) {
                dismissAutoTimeOut()
                // Returning here skips setLogId, so a snoozed auto-timeout is the only failure
                // that does not store the log id.
                return
            } else {
                // This branch falls through to setLogId once handleAutoTimeOut completes.
                handleAutoTimeOut(storeId)
            }
        }
        is AutoTimeOutUnfinalizedException -> {
            // The reason from the exception is shown only when showError is true. Otherwise this
            // failure changes nothing but the stored log id.
            if (showError) _errorMessage.value = error.reason
        }
        is RestrictedTimeOutException -> handleRestrictedTimeOut(storeId)
        is MissingRequiredFormsException -> showFormsError(
            error.forms,
            context.getString(R.string.fill_up_save_following_forms),
        )
        is HasDraftFormException -> showFormsError(
            error.forms,
            context.getString(R.string.forms_with_incomplete_data),
        )
        is MissingActivitiesException -> _missingActivities.value = storeId
        is UnfinalizedActivitiesException -> _unfinalizedActivities.value = storeId
        is PromoRequiredBeforeTimeOut -> _promoMessage.value = context.getString(
            R.string.promo_is_required_before_time_out,
            settings.current()["device_promo_execution", "Promo Execution"],
        )
        is PopRequiredBeforeTimeOut -> _promoMessage.value = context.getString(
            R.string.promo_is_required_before_time_out,
            settings.current()["device_pop", "Pop"],
        )
        is CompetitorActivityRequiredBeforeTimeOut -> _promoMessage.value =
            context.getString(
                R.string.promo_is_required_before_time_out,
                settings.current()[
                    "device_competitor_activities",
                    "Competitor Activity",
                ],
            )
        is FinalizePromoBeforeTimeOut -> _promoMessage.value = context.getString(
            R.string.finalize_promo_before_time_out,
            settings.current()["device_promo_execution", "Promo Execution"],
        )
        is FinalizePopBeforeTimeOut -> _promoMessage.value = context.getString(
            R.string.finalize_promo_before_time_out,
            settings.current()["device_pop", "Pop"],
        )
        is FinalizeCompetitorActivityBeforeTimeOut -> _promoMessage.value =
            context.getString(
                R.string.finalize_promo_before_time_out,
                settings.current()[
                    "device_competitor_activities",
                    "Competitor Activity",
                ],
            )
        is AttendanceInventoryBeforeTimeout -> _inventoryMessage.value =
            context.getString(
                R.string.inventory_is_required_before_timeout,
                result.message,
            )
        is AttendanceOsaBeforeTimeout -> _osaMessage.value = context.getString(
            R.string.inventory_is_required_before_timeout,
            settings.current()["device_osa", "Osa"],
        )
        is AttendanceSosBeforeTimeout -> _sosMessage.value = context.getString(
            R.string.inventory_is_required_before_timeout,
            settings.current()["device_sos", "Share of Shelf"],
        )
        is AttendanceNearExBeforeTimeout -> _nearExpiryMessage.value =
            context.getString(
                R.string.inventory_is_required_before_timeout,
                settings.current()["device_near_expiry", "Near Expiry"],
            )
        is AttendancePriceSurveyBeforeTimeout -> _priceSurveyMessage.value =
            context.getString(
                R.string.inventory_is_required_before_timeout,
                settings.current()["device_price_survey", "Price Survey"],
            )
        is FinalizeInventoryBeforeTimeOut -> _inventoryMessage.value =
            context.getString(
                R.string.finalize_inventory_before_time_out,
                settings.current()["device_inventory_areas", "Inventory Area"],
            )
        is FinalizeOsaBeforeTimeOut -> _osaMessage.value = context.getString(
            R.string.finalize_inventory_before_time_out,
            settings.current()["device_osa", "Osa"],
        )
        is FinalizeSosBeforeTimeOut -> _sosMessage.value = context.getString(
            R.string.finalize_inventory_before_time_out,
            settings.current()["device_sos", "Share of Shelf"],
        )
        is FinalizeNearExBeforeTimeOut -> _nearExpiryMessage.value =
            context.getString(
                R.string.finalize_inventory_before_time_out,
                settings.current()["device_near_expiry", "Near Expiry"],
            )
        is FinalizePriceSurveyBeforeTimeOut -> _priceSurveyMessage.value =
            context.getString(
                R.string.finalize_inventory_before_time_out,
                settings.current()["device_price_survey", "Price Survey"],
            )
        is AttendanceException -> if (showError) _errorMessage.value = error.message
        else -> if (showError) _errorMessage.value = context.getString(R.string.something_went_wrong)
    }
    // Example: a MissingActivitiesException for store 7 sets _missingActivities to 7, then this
    // finds the log id for store 7 again and passes it to setLogId.
    val logId = findLogId(storeId)
    setLogId(logId)
}

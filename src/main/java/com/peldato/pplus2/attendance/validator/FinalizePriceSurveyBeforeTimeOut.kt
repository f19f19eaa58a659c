/*
 * An AttendanceException whose reason is the localized error_finalize_price_survey_before_time_out
 * text.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class FinalizePriceSurveyBeforeTimeOut(context: Context) : AttendanceException(context.getString(R.string.error_finalize_price_survey_before_time_out))

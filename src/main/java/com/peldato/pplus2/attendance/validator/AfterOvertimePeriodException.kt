/*
 * An AttendanceException carrying the localized error_after_overtime_period text as its reason.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class AfterOvertimePeriodException(context: Context) : AttendanceException(context.getString(R.string.error_after_overtime_period))

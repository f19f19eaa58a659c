/*
 * An AttendanceException carrying the localized error_time_in_after_schedule text as its reason.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class TimeInAfterScheduleException(context: Context) : AttendanceException(context.getString(R.string.error_time_in_after_schedule))

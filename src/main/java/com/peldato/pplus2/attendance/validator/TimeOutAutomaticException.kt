/*
 * An AttendanceException carrying the localized error_time_out_automatic text as its reason.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class TimeOutAutomaticException(context: Context) : AttendanceException(context.getString(R.string.error_time_out_automatic))

/*
 * An AttendanceException carrying the localized error_pop_required_before_time_out text as its
 * reason.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class PopRequiredBeforeTimeOut(context: Context) : AttendanceException(context.getString(R.string.error_pop_required_before_time_out))

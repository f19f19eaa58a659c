/*
 * An AttendanceException carrying the localized error_finalize_pop_before_time_out text as its
 * reason.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class FinalizePopBeforeTimeOut(context: Context) : AttendanceException(context.getString(R.string.error_finalize_pop_before_time_out))

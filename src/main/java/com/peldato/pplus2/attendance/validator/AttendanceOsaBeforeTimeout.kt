/*
 * An AttendanceException whose reason is the localized error_osa_required_before_time_out text.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class AttendanceOsaBeforeTimeout(context: Context) : AttendanceException(context.getString(R.string.error_osa_required_before_time_out))

/*
 * An AttendanceException carrying the localized error_overtime_exists text as its reason.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class OvertimeExistsException(context: Context) : AttendanceException(context.getString(R.string.error_overtime_exists))

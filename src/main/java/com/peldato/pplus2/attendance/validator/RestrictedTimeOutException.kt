/*
 * An AttendanceException carrying the localized time_out_restriction text as its reason.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class RestrictedTimeOutException(context: Context) : AttendanceException(context.getString(R.string.time_out_restriction))

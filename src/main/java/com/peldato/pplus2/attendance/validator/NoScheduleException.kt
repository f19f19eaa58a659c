/*
 * An AttendanceException carrying the localized no_schedule text as its reason.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class NoScheduleException(context: Context) : AttendanceException(context.getString(R.string.no_schedule))

/*
 * An AttendanceException whose message is the localized unknown-distance error string.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class UnknownDistanceException(context: Context) : AttendanceException(context.getString(R.string.error_unknown_distance))

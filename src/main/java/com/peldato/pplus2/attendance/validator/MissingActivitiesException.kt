/*
 * An AttendanceException carrying the localized error_missing_required_activities text as its
 * reason.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class MissingActivitiesException(context: Context) : AttendanceException(context.getString(R.string.error_missing_required_activities))

/*
 * An AttendanceException whose message is the localized unfinalized-activities error string.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class UnfinalizedActivitiesException(context: Context) : AttendanceException(context.getString(R.string.error_unfinalized_activities))

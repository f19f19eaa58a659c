/*
 * An AttendanceException whose reason is the localized
 * error_finalize_competitor_activity_before_time_out text, read from the given context.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class FinalizeCompetitorActivityBeforeTimeOut(context: Context) : AttendanceException(context.getString(R.string.error_finalize_competitor_activity_before_time_out))

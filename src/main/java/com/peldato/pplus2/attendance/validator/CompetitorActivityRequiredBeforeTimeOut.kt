/*
 * An AttendanceException whose reason is the localized
 * error_competitor_activity_required_before_time_out text, read from the given context.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class CompetitorActivityRequiredBeforeTimeOut(context: Context) : AttendanceException(context.getString(R.string.error_competitor_activity_required_before_time_out))

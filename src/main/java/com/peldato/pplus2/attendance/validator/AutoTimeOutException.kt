/*
 * An AttendanceException carrying the localized you_have_been_automatically_timed_out text as its
 * reason.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class AutoTimeOutException(context: Context) : AttendanceException(context.getString(R.string.you_have_been_automatically_timed_out))

/*
 * An AttendanceException whose message is the localized unfinalized-forms error string.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class UnfinalizedFormsException(context: Context) : AttendanceException(context.getString(R.string.error_unfinalized_forms))

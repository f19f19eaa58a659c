/*
 * An AttendanceException whose reason is the localized no_location_acquired_please_try_again text.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class GeoFencingUnknownLocationException(context: Context) : AttendanceException(context.getString(R.string.no_location_acquired_please_try_again))

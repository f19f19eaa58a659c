/*
 * An AttendanceException whose reason formats the distance and then the radius into the localized
 * error_outside_radius text.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class OutsideRadiusException(context: Context, distance: Double, radius: Int) :
    AttendanceException(context.getString(R.string.error_outside_radius, distance, radius))

/*
 * An AttendanceException whose reason is the localized
 * store_has_no_coordinates_please_contact_supervisor text.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class NoStoreCoordinatesException(context: Context) : AttendanceException(context.getString(R.string.store_has_no_coordinates_please_contact_supervisor))

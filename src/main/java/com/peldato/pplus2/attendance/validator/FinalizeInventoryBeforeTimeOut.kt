/*
 * An AttendanceException whose reason is the localized error_finalize_inventory_before_time_out
 * text.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class FinalizeInventoryBeforeTimeOut(context: Context) : AttendanceException(context.getString(R.string.error_finalize_inventory_before_time_out))

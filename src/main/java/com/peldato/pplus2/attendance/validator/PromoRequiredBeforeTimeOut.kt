/*
 * An AttendanceException whose reason is the localized error_promo_required_before_time_out text.
 */
package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

class PromoRequiredBeforeTimeOut(context: Context) : AttendanceException(context.getString(R.string.error_promo_required_before_time_out))

/*
 * DatePickerDialog with a private constructor, so instances come only from create, which passes
 * its arguments unchanged to the platform dialog; month is zero-based there.
 */
package app.ui.widget

import android.app.DatePickerDialog
import android.content.Context
import android.os.Build

class CompatDatePickerDialog private constructor(context: Context, listener: DatePickerDialog.OnDateSetListener, year: Int, month: Int, dayOfMonth: Int) : DatePickerDialog(context, listener, year, month, dayOfMonth) {
    companion object {
        /**
         * Lets Java callers write CompatDatePickerDialog.create(...) without going through
         * Companion.
         */
        @JvmStatic
        fun create(context: Context, listener: DatePickerDialog.OnDateSetListener, year: Int, month: Int, dayOfMonth: Int): CompatDatePickerDialog {
            Build.MANUFACTURER.equals("samsung", ignoreCase = true)
            return CompatDatePickerDialog(context, listener, year, month, dayOfMonth)
        }
    }
}

/*
 * Formats the picked date as year-month-day and passes it, with the stored position, to the
 * fragment.
 */
package app.hilt.fragment

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Locale

class DatePickListener(private val fragment: DashboardFragment, private val position: Int) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so month + 1 turns January into 01.
        val date = String.format(
            Locale.getDefault(),
            "%04d-%02d-%02d", year, month + 1, dayOfMonth
        )
        fragment.updateDate(position, date)
    }
}

/*
 * Opens a date picker preset to the current day. Once a date is set, it keeps that date on the
 * end-date button's tag as a zero-padded yyyy-MM-dd string and shows it to the user as MMM dd,
 * yyyy.
 */
package app.promo.competitor.handlers

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import app.ui.widget.CompatDatePickerDialog
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity
import java.util.Calendar
import java.util.Locale

class EndDatePickClickListener(
    private val activity: CompetitorPromoTransactionActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val calendar = Calendar.getInstance()
        CompatDatePickerDialog.create(
            activity,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                    // DatePicker months start at zero, so month + 1 is needed; for example, month
                    // 0 is written as 01. Locale.US keeps the digits ASCII so the string parses
                    // back.
                    val value = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
                    CompetitorPromoTransactionActivity.bindingOf(activity).bEndDate.tag = value
                    // If the stored string cannot be parsed back into a date, the button shows the
                    // raw yyyy-MM-dd text instead.
                    CompetitorPromoTransactionActivity.bindingOf(activity).bEndDate.text =
                        value.toDate("yyyy-MM-dd")?.formatDateDefault("MMM dd, yyyy") ?: value
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }
}

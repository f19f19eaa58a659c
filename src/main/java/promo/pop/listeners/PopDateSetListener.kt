/*
 * Sets the picked date on the bDate button. The tag keeps the yyyy-MM-dd string, and the text
 * shows MMM dd, yyyy.
 */
package promo.pop.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.peldato.pplus2.promo.activity.pop.PopTransactionDetailActivity
import app.util.formatDateDefault
import app.util.toDate
import java.util.Locale

class PopDateSetListener(
    private val activity: PopTransactionDetailActivity
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        p0: DatePicker?,
        year: Int,
        month: Int,
        day: Int
    ) {
        // The month is zero-based in DatePicker, so month 11 becomes "12".
        val date = String.format(
            Locale.getDefault(),
            "%04d-%02d-%02d",
            year,
            month + 1,
            day
        )

        activity.binding.bDate.apply {
            tag = date
            // If parsing fails and toDate returns null, the unformatted string is displayed.
            text = date.toDate("yyyy-MM-dd")?.formatDateDefault("MMM dd, yyyy") ?: date
        }
    }
}

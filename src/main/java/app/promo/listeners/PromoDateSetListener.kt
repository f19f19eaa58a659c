/*
 * Writes the picked date onto the bDateExecuted button. The tag holds a yyyy-MM-dd string, and the
 * text shows it formatted as MMM dd, yyyy.
 */
package app.promo.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.peldato.pplus2.promo.activity.promo.PromoTransactionDetailActivity
import app.util.formatDateDefault
import app.util.toDate
import java.util.Locale

class PromoDateSetListener(
    private val activity: PromoTransactionDetailActivity
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        p0: DatePicker?,
        year: Int,
        month: Int,
        day: Int
    ) {
        // DatePicker months start at zero, so 1 is added; month 0 with day 7 becomes "-01-07".
        val date = String.format(
            Locale.getDefault(),
            "%04d-%02d-%02d",
            year,
            month.plus(1),
            day
        )

        activity.binding.bDateExecuted.apply {
            tag = date
            // If toDate returns null, the raw yyyy-MM-dd string is shown instead.
            text = date.toDate("yyyy-MM-dd")?.formatDateDefault(
                "MMM dd, yyyy"
            ) ?: date
        }
    }
}

/*
 * Date picker callback that keeps the picked date as yyyy-MM-dd in the date button's tag and shows
 * it as MMM dd, yyyy on the button.
 */
package app.sellout.activity.inject

import app.util.toString
import app.util.toDate
import android.app.DatePickerDialog
import android.widget.DatePicker
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity
import java.util.Locale

class TransactionDateSetListener(private val activity: SelloutTransactionActivity) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's month is zero-based, so month 11 with day 7 becomes "-12-07", padded to two
        // digits.
        val date = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth)
        // SaveTransactionListener reads this tag as the transaction date when the header has none.
        activity.binding.bTransactionDate.tag = date
        // If the string cannot be parsed back, the raw yyyy-MM-dd text is shown instead.
        activity.binding.bTransactionDate.text = date.toDate("yyyy-MM-dd")?.let {
            it.toString("MMM dd, yyyy")
        } ?: date
    }
}

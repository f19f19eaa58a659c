/*
 * Handles the save and cancel buttons of the lot entry dialog. Save requires a lot number, rejects
 * one already stored for the activity's header and item ids, and checks the expiry when the dialog
 * has one. Only then does it create the lot and dismiss. A failed check shows its message and
 * returns with the dialog still open. Any index other than 0 just dismisses.
 */
package app.inventory.ui

import android.view.View
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.formatTo
import app.util.startOfMonth
import app.util.toDate

class LotEntryDialogClickListener(
    private val index: Int,
    private val owner: LotEntryDialogShowListener
): View.OnClickListener {
    override fun onClick(button: View?) {
        if (index == 0) {
            // Save Button
            val lotNum = owner.lotNumberInput.text.toString()
            if (lotNum.isEmpty()) {
                    owner.lotNumberError.text = "Lot number is required."
                    owner.lotNumberError.visibility = View.VISIBLE
                return
            }
            val model = owner.activity.viewModel
            val sku = owner.activity.getHeaderId()
            val locId = owner.activity.getItemId()
            // The duplicate check uses the same header and item ids that createLots receives
            // below.
            if (model.repository.hasLot(sku, locId, lotNum)) {
                    owner.lotNumberError.text = "Lot number already exists. Please use the search option to locate the data."
                    owner.lotNumberError.visibility = View.VISIBLE
                return
            } else {
                    owner.lotNumberError.visibility = View.GONE
            }
            val exDate = owner.expiryInput.text.toString()
            if (owner.hasExpiry) {
                val sdf = SimpleDateFormat(owner.dateFormat, Locale.getDefault())
                sdf.isLenient = false

                // Starts as the format error, so a ParseException or a null parse result leaves it
                // set. A parsed date replaces it with either null or a range message.
                var error: String? = "Invalid date format"
                try {
                    sdf.parse(exDate)?.let { date ->
                        val model = owner.activity.viewModel
                        // The parsed expiry is compared with the repository's expiry date for the
                        // header. When no date is stored, any parsed value passes.
                        val date2 = model.repository.getExpiryDate(owner.activity.getHeaderId())
                        error = if (date2 != null) {
                            // For full dates, the expiry must not be before the earliest stored
                            // expiry. For "MM/yyyy", an expiry before the earliest month is the error.
                            val sameDay = owner.dateFormat != "MM/yyyy" &&
                                    date.compareTo(date2) < 0
                            // In "MM/yyyy" the input parses to the first day of its month. So the
                            // same month as the stored date passes, even when the stored day is
                            // later in that month.
                            val sameMonth = owner.dateFormat == "MM/yyyy" &&
                                    date.before(date2.startOfMonth())
                            if (sameDay || sameMonth) {
                                "Expiry must be equal or greater than ${date2.formatTo("yyyy-MM-dd")}"
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                } catch (ignored: ParseException) {}
                error?.let {
                    owner.expiryError.text = it
                    owner.expiryError.visibility = View.VISIBLE
                    return
                } ?: run {
                    owner.expiryError.visibility = View.GONE
                }
            }
            owner.activity.viewModel.changed = true
            val model3 = owner.activity.viewModel
            val inventorySku = owner.activity.getHeaderId()
            val location3 = owner.activity.getItemId()
            var expiryDate: String? = null
            // The expiry is read in the repository's date format and stored as "yyyy-MM-dd". The
            // !! needs exDate to parse in that format. Without an expiry, null is passed.
            if (owner.hasExpiry) {
                owner.activity.viewModel.let { vm2 ->
                    expiryDate = exDate.toDate(vm2.repository.getDateFormat())!!.formatTo("yyyy-MM-dd")
                }
            }
            model3.repository.createLots(inventorySku, location3, lotNum, expiryDate)
            owner.dialog.dismiss()
        } else {
            // Cancel Button
            owner.dialog.dismiss()
        }
    }
}

package app.inventory.ui

import android.view.View
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.util2.f

/**
 * index 0 validates and saves a lot. Any other index only closes the dialog.
 */
class LotEntryDialogClickListener(
    private val index: Int,
    private val owner: LotEntryDialogShowListener
): View.OnClickListener {
    override fun onClick(button: View?) {
        if (index == 0) {
            // Save Button
            val lotNum = owner.lotNumberInput.text.toString()
            // An empty lot number is rejected, and so is one that already exists for this SKU and
            // location. The dialog stays open with the message shown.
            if (lotNum.isEmpty()) {
                    owner.lotNumberError.text = "Lot number is required."
                    owner.lotNumberError.visibility = View.VISIBLE
                return
            }
            val model = owner.activity.vm
            val sku = owner.activity.skuId
            val locId = owner.activity.locationId
            if (model.repository.lotExists(sku, locId, lotNum)) {
                    owner.lotNumberError.text = "Lot number already exists. Please use the search option to locate the data."
                    owner.lotNumberError.visibility = View.VISIBLE
                return
            } else {
                    owner.lotNumberError.visibility = View.GONE
            }
            val exDate = owner.expiryInput.text.toString()
            if (owner.hasExpiry) {
                val sdf = SimpleDateFormat(owner.dateFormat, Locale.getDefault())
                // Non-lenient parsing rejects values such as month 13 instead of rolling them
                // over.
                sdf.isLenient = false

                // This stays set when parsing throws. It is replaced only after a date parses.
                var error: String? = "Invalid date format"
                try {
                    sdf.parse(exDate)?.let { date ->
                        val model = owner.activity.vm
                        val date2 = model.repository.getMinExpiryDate(owner.activity.skuId)
                        error = if (date2 != null) {
                            // For full dates, the expiry must not be before the earliest stored
                            // expiry. For "MM/yyyy", a false result from f.X is the error.
                            val sameDay = owner.dateFormat != "MM/yyyy" &&
                                    date.compareTo(date2) < 0
                            val sameMonth = owner.dateFormat == "MM/yyyy" &&
                                    !f.X(date, date2)
                            if (sameDay || sameMonth) {
                                "Expiry must be equal or greater than ${f.i0(date2, "yyyy-MM-dd")}"
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                } catch (ignored: ParseException) {}
                // A non-null error is shown and ends the save. Null hides the message and
                // continues.
                error?.let {
                    owner.expiryError.text = it
                    owner.expiryError.visibility = View.VISIBLE
                    return
                } ?: run {
                    owner.expiryError.visibility = View.GONE
                }
            }
            // The view model is marked dirty before the lot is written.
            owner.activity.vm.isDirty = true
            val model3 = owner.activity.vm
            val inventorySku = owner.activity.skuId
            val location3 = owner.activity.locationId
            var expiryDate: String? = null
            if (owner.hasExpiry) {
                owner.activity.vm.let { vm2 ->
                    expiryDate = f.i0(f.f0(exDate, vm2.repository.dateFormat())!!, "yyyy-MM-dd")
                }
            }
            model3.repository.addLot(inventorySku, location3, lotNum, expiryDate)
            owner.dialog.dismiss()
        } else {
            // Cancel Button
            owner.dialog.dismiss()
        }
    }
}

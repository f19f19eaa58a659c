/*
 * On click, builds and shows a non-cancelable dialog for entering a lot number and, when the
 * repository's tracking mode is lot number plus expiry, an expiry date. The repository's mode and
 * date pattern decide which fields show and how the date is masked. The OK and Cancel buttons get
 * no handlers here; the views, the dialog, the mode flag and the pattern go to
 * LotEntryDialogShowListener, which receives them when the dialog is shown.
 */
package app.inventory.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import app.ui.addDateMask
import app.ui.showDialogSafely
import com.peldato.pplus2.inventory.activity.FreshnessTransactionActivity
import com.peldato.pplus2.migrated.R
import com.google.android.material.textfield.TextInputEditText
import androidx.appcompat.app.AlertDialog
import app.freshness.model.ExpiryTrackingMode
import java.util.Locale

class LotExpiryDialogClickListener(private val activity: FreshnessTransactionActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.fragment_lot_expiry, null)

        // Only the LOT_NO_AND_EXPIRY mode enables the expiry field; any other mode leaves just the
        // lot number.
        val useLot = activity.viewModel.repository.getAdditionalInfo() == ExpiryTrackingMode.LOT_NO_AND_EXPIRY
        val datePattern = activity.viewModel.repository.getDateFormat()

        //fields
        val tiedLotNo = view.findViewById<TextInputEditText>(R.id.tiedLotNo)
        val tvErrorLotNo = view.findViewById<TextView>(R.id.tvErrorLotNo)
        val llExpiryDate = view.findViewById<LinearLayout>(R.id.llExpiryDate)
        val tvExpiryDateFormatHint = view.findViewById<TextView>(R.id.tvExpiryDateFormatHint)
        val tiedExpiryDate = view.findViewById<TextInputEditText>(R.id.tiedExpiryDate)
        val tvErrorExpiryDate = view.findViewById<TextView>(R.id.tvErrorExpiryDate)

        // set layout visibility
        if(useLot) {
            llExpiryDate.visibility = View.VISIBLE
            tiedExpiryDate.addDateMask(datePattern)
            // The hint upper-cases the pattern, so a pattern of dd/MM/yyyy reads as Format:
            // DD/MM/YYYY.
            tvExpiryDateFormatHint.text = "Format: ${datePattern.uppercase(Locale.getDefault())}"
        } else {
            llExpiryDate.visibility = View.GONE
        }

        // instantiate alert dialog
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.apply {
            setTitle("Add Lot Number")
            setView(view)
            setPositiveButton(android.R.string.ok, null)
            setNegativeButton(android.R.string.cancel, null)
            // Back presses and touches outside do not close the dialog.
            setCancelable(false)
        }
        val dlgCounted = alertDialogBuilder.create()
        // Registered before showDialogSafely so it runs on the first show; it receives the same
        // views read above.
        dlgCounted.setOnShowListener(
            LotEntryDialogShowListener(
                activity,
                dlgCounted,
                tiedLotNo,
                tvErrorLotNo,
                tiedExpiryDate,
                useLot,
                datePattern,
                tvErrorExpiryDate
            )
        )

        val lp = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 20, 0, 10)
        activity.showDialogSafely(dlgCounted)
    }
}

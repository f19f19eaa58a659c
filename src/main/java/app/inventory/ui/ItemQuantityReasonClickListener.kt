package app.inventory.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.ui.showShortToast
import app.ui.util.UiUtils
import com.peldato.pplus2.inventory.activity.ItemQuantityActivityKt
import com.peldato.pplus2.migrated.R

/**
 * The out-of-stock label of ItemQuantityActivityKt: asks for the reason, with the days out of stock
 * when INV_DAYS_OOS is on (ReasonDialogListener) or from a plain list (ItemQuantityClickListener),
 * as the PSM screen's OutOfStockReasonClickListener does.
 */
class ItemQuantityReasonClickListener(private val activity: ItemQuantityActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        val reasons = activity.viewModel.freshnessTypes
        if (reasons.isEmpty()) {
            showShortToast(activity, activity.getString(R.string.no_oos_found))
            return
        }
        if (activity.viewModel.isOutOfStockDaysEnabled) {
            val view = LayoutInflater.from(activity).inflate(R.layout.fragment_reason_selection, null)
            val reasonGroup = view.findViewById<RadioGroup>(R.id.rgReasons)
            val daysInput = view.findViewById<EditText>(R.id.etDaysOOS)
            // The buttons' listeners are set by ReasonDialogListener once the dialog shows.
            val dialog = AlertDialog.Builder(activity).setTitle(R.string.select_reason).setView(view)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null)
                .setCancelable(false).create()
            dialog.setOnShowListener(ReasonDialogListener(activity, dialog, reasonGroup, daysInput))
            // One radio button per reason, the reason kept as its tag.
            for (reason in reasons) {
                reasonGroup.addView(RadioButton(activity).apply { text = reason.description; tag = reason })
            }
            UiUtils.showDialogSafely(activity, dialog)
        } else {
            val adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, reasons)
            val dialog = AlertDialog.Builder(activity).setTitle(R.string.select_reason).setCancelable(false)
                .setSingleChoiceItems(adapter, 0, ItemQuantityClickListener(activity, adapter))
                .setNegativeButton(R.string.cancel, null).create()
            UiUtils.showDialogSafely(activity, dialog)
        }
    }
}

/*
 * Handles the reason dialog's two buttons, sharing state through the ReasonDialogListener it
 * holds. Negative just dismisses; positive validates the checked reason and the days OOS field,
 * saves, refreshes the activity and dismisses.
 */
package app.inventory.ui

import android.view.View
import android.widget.RadioButton
import app.inventory.model2.Reason
import app.ui.showShortToast

// which: 0 = positive button, 1 = negative button
class ReasonDialogClickListener(
    private val which: Int,
    private val listener: ReasonDialogListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        val which = this.which
        // A which of 1 dismisses; any value besides 0 and 1 throws.
        if (which != 0) {
            if (which != 1) {
                throw NullPointerException()
            }
            this.listener.dialog.dismiss()
            return
        }
        val radioButton: RadioButton? =
            this.listener.reasonGroup.findViewById(this.listener.reasonGroup.checkedRadioButtonId)
        // With nothing checked, checkedRadioButtonId is -1, so findViewById yields null and the
        // reason toast shows; after any failed check the dialog stays open.
        if (radioButton == null || !radioButton.isChecked) {
            showShortToast(this.listener.activity, "Reason is required.")
        } else if (this.listener.daysOosInput.text.toString().length == 0) {
            showShortToast(this.listener.activity, "Days OOS is required.")
        } else {
            val viewModel = this.listener.activity.viewModel
            val itemId = this.listener.activity.itemId
            val reason = radioButton.tag as Reason
            // The field is only checked for emptiness, so text that is not a whole number throws
            // NumberFormatException here.
            val daysOOS = this.listener.daysOosInput.text.toString().toLong()
            viewModel.saveQuantities(itemId, reason, daysOOS)
            this.listener.activity.refreshDisplay()
            this.listener.dialog.dismiss()
        }
    }
}

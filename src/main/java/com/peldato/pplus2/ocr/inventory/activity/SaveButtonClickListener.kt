/*
 * Checks the reason dialog's input and, only when a reason and a positive days out of stock value
 * are given, dismisses it and asks the view model to update the item. All inputs come from the
 * owning DialogShowListener. Each failed check shows a toast and leaves the dialog open.
 */
package com.peldato.pplus2.ocr.inventory.activity

import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import app.ui.showShortToast
import app.inventory.model2.Reason
import kotlinx.coroutines.launch

class SaveButtonClickListener(private val owner: DialogShowListener) :
    View.OnClickListener {

    override fun onClick(view: View) {
        var selectedReason: Reason? = null
        // Every child must be a CheckBox tagged with a Reason; the first checked one wins.
        for (index in 0 until owner.checkboxContainer.childCount) {
            val checkbox = owner.checkboxContainer.getChildAt(index) as CheckBox
            if (checkbox.isChecked) {
                selectedReason = checkbox.tag as Reason
                break
            }
        }

        if (selectedReason == null) {
            showShortToast(owner.activity, "Reason is required.")
            return
        }

        if (owner.daysOOS.text.toString().isEmpty()) {
            showShortToast(owner.activity, "Days OOS is required.")
            return
        }

        // Text that is not a number, such as "abc", becomes 0 through toLongOrNull and is rejected
        // here, as are "0" and "-3".
        if ((owner.daysOOS.text.toString().toLongOrNull() ?: 0L) <= 0) {
            showShortToast(owner.activity, "Days OOS should be greater than zero.")
            return
        }

        // Runs in the activity's lifecycleScope, so the coroutine is cancelled if the activity is
        // destroyed.
        owner.activity.lifecycleScope.launch {
            owner.dialog.dismiss()

            // Passes the adapter's groups, the true flag, the chosen reason and the day count,
            // which by this point has been parsed and checked as positive.
            owner.activity.viewModel.updateItemStatus(
                owner.item,
                owner.activity.adapter.groups, true, selectedReason!!, owner.daysOOS.text.toString().toLongOrNull()
            )
        }
    }
}

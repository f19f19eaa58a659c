/*
 * Handles the buttons of a reason dialog. Type 0 checks the chosen radio button and the days
 * entry, records the data through the activity's view model, then closes the dialog. Type 1 only
 * closes it. Each branch casts params to ReasonDialogShowListener.
 */
package com.peldato.pplus2.inventory.activity

import android.view.View
import android.widget.RadioButton
import app.ui.showShortToast

class DialogClickListener(private val type: Int, private val params: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // When nothing is checked, checkedRadioButtonId is -1 and findViewById finds no
                // view, so rb is null and the check below stops with a toast.
                val sel = (params as ReasonDialogShowListener).radioGroup.checkedRadioButtonId
                val rb: RadioButton? =
                    (params as ReasonDialogShowListener).radioGroup.findViewById(sel)
                if (rb == null || !rb.isChecked) {
                    showShortToast((params as ReasonDialogShowListener).activity, "Reason is required.")
                    return
                }

                if ((params as ReasonDialogShowListener).daysInput.text.toString().isEmpty()) {
                    showShortToast((params as ReasonDialogShowListener).activity, "Days OOS is required.")
                    return
                }

                // Only non-empty text reaches this check: 0 is rejected with a toast, while 3
                // passes.
                if ((params as ReasonDialogShowListener).daysInput.text.toString().toLong() <= 0) {
                    showShortToast((params as ReasonDialogShowListener).activity, "Days OOS should be greater than zero.")
                    return
                }

                // Without both a category and a named code, the days are recorded for the header
                // as missing items and the whole screen reloads. Otherwise the item is marked out
                // of stock, hasUpdate is set, the header status advances and only the list
                // refreshes. Both paths pass the radio button's tag as a Long.
                if ((params as ReasonDialogShowListener).categoryId == null || (params as ReasonDialogShowListener).namedCode == null) {
                    (params as ReasonDialogShowListener).activity.viewModel.tryAddMissingItems(
                        (params as ReasonDialogShowListener).activity.headerId,
                        rb.tag as Long,
                        (params as ReasonDialogShowListener).daysInput.text.toString().toLong()
                    )
                    (params as ReasonDialogShowListener).activity.loadData()
                } else {
                    (params as ReasonDialogShowListener).activity.viewModel.hasUpdate = true

                    (params as ReasonDialogShowListener).activity.viewModel.setOutOfStock(
                        (params as ReasonDialogShowListener).categoryId!!.id, (params as ReasonDialogShowListener).namedCode!!.id,
                        rb.tag as Long, (params as ReasonDialogShowListener).daysInput.text.toString().toLong()
                    )
                    (params as ReasonDialogShowListener).activity.viewModel.advanceStatus((params as ReasonDialogShowListener).activity.headerId)
                    (params as ReasonDialogShowListener).activity.refreshList()
                }
                (params as ReasonDialogShowListener).dialog.dismiss()
            }

            // Type 1 dismisses without checking or saving anything; any other type throws
            // NullPointerException.
            1 -> (params as ReasonDialogShowListener).dialog.dismiss()

            else -> throw NullPointerException()
        }
    }
}

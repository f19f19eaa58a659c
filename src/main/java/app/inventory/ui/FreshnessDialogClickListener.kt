/*
 * Handles the three buttons of the freshness date-filter dialog, chosen by the index that
 * FreshnessDialogShowListener passes in, and reads the spinners and dialog that listener holds.
 * These handlers replace the buttons' own, so the dialog stays open unless a branch dismisses it.
 */
package app.inventory.ui

import android.view.View
import java.text.DateFormatSymbols
import java.util.Calendar

class FreshnessDialogClickListener(
    private val index: Int,
    private val owner: FreshnessDialogShowListener
): View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            // Apply stores each spinner value as a filter, or sets that filter to null when the
            // pick is "-". It then rebuilds the options menu and reloads the data.
            0 -> {
                owner.dialog.dismiss()
                val month = owner.monthSpinner.selectedItem?.toString()
                val day = owner.daySpinner.selectedItem?.toString()
                val year = owner.yearSpinner.selectedItem?.toString()
                if (month.equals("-", true)) {
                    owner.activity.viewModel.monthFilter.value = null
                } else {
                    // Turns the month name into a two-digit number by its index in the default
                    // locale's month names. For example, the third name gives index 2, then MONTH
                    // 2, then "03".
                    val cal = Calendar.getInstance()
                    val monthArray = DateFormatSymbols().months
                    val monthIndex = monthArray.indexOf(month!!) // Get the index of the month
                    cal.set(Calendar.MONTH, monthIndex)
                    val monthValue = String.format("%02d", cal.get(Calendar.MONTH) + 1)
                    owner.activity.viewModel.monthFilter.value = monthValue
                }
                if (year.equals("-", true)) {
                    owner.activity.viewModel.yearFilter.value = null
                } else {
                    owner.activity.viewModel.yearFilter.value = year
                }
                if (day.equals("-", true)) {
                    owner.activity.viewModel.dayFilter.value = null
                } else {
                    owner.activity.viewModel.dayFilter.value = day
                }
                owner.activity.invalidateOptionsMenu()
                owner.activity.viewModel.load()
            }
            1 -> {
                // Reset moves every spinner back to its first entry but leaves the dialog open.
                owner.monthSpinner.setSelection(0)
                owner.daySpinner.setSelection(0)
                owner.yearSpinner.setSelection(0)
            }
            2 -> {
                owner.dialog.dismiss()
            }
        }
    }
}

/*
 * Dismisses the clicked dialog, then calls FilterImageActivity.cancelFilter for the owning
 * activity; which button was pressed is ignored.
 */
package app.ocr.inventory

import android.content.DialogInterface
import com.peldato.pplus2.ocr.inventory.activity.FilterImageActivity

class FilterCancelClickListener(private val activity: FilterImageActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        FilterImageActivity.cancelFilter(activity)
    }
}

/*
 * Dialog list handler for choosing an OCR template. It compares the template's used count with its
 * limit and shows an error if no limit is set or the limit is reached. Otherwise it stores the
 * template in the view model and opens the image source picker.
 */
package app.ocr.inventory

import android.content.DialogInterface
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import com.zalvolia.inventorymoduleapi.entity.OcrTemplateEntity

class TemplateSelectListener(
    private val activity: InventoryAreaOcrActivity,
    private val templates: List<OcrTemplateEntity>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The which value indexes templates directly, so the dialog's rows must follow this list's
        // order.
        val template = templates[which]
        val limit = template.ocrCountInfo.second
        if (limit == null) {
            activity.showErrorDialog("No template limit assigned.")
        } else {
            val usedCount = template.ocrCountInfo.first
            // An equal count is rejected. For example, with a limit of 10, a used count of 9
            // proceeds and a used count of 10 shows the limit error.
            if (usedCount >= limit) {
                activity.showErrorDialog(activity.getString(R.string.error_ocr_limit_request_reached))
            } else {
                val vm = activity.viewModel
                vm.template = template
                val options = vm.repository.getImageSource()
                activity.pickImageSource(options)
                dialog?.dismiss()
            }
        }
    }
}

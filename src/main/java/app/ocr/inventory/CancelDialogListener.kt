/*
 * Dialog button handler that closes the OCR activity whenever it is pressed, whichever button or
 * dialog fired it.
 */
package app.ocr.inventory

import android.content.DialogInterface
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity

class CancelDialogListener(private val activity: InventoryAreaOcrActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}

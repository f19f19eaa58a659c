/*
 * Dialog button handler that runs ApplyOcrCoroutine in the activity's lifecycle scope, so the work
 * is cancelled if the activity is destroyed.
 */
package app.ocr.inventory

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import kotlinx.coroutines.launch

class ConfirmDialogListener(private val activity: InventoryAreaOcrActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.lifecycleScope.launch {
            ApplyOcrCoroutine(activity)()
        }
    }
}

/*
 * Dialog button handler that empties the activity's group list, refreshes the list view and then
 * starts a fresh OCR job.
 */
package app.ocr.inventory

import android.content.DialogInterface
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity

class ClearListListener(private val activity: InventoryAreaOcrActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val adapter = InventoryAreaOcrActivity.getAdapter(activity)
        adapter.setGroups(ArrayList())
        // Without this notify, the list view keeps drawing the old groups while the new job
        // starts.
        adapter.notifyDataSetChanged()
        InventoryAreaOcrActivity.launchOcrJob(activity)
    }
}

/*
 * Starts image capture for the chosen dialog item, then dismisses the dialog; results come back to
 * the activity by request code.
 */
package app.ocr.inventory

import android.content.DialogInterface
import android.content.Intent
import com.peldato.pplus2.camera.CameraActivity
import com.peldato.pplus2.ocr.inventory.activity.FilterImageActivity

class FilterImageChooserClickListener(private val activity: FilterImageActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> activity.startActivityForResult(
                Intent(activity, CameraActivity::class.java)
                    .putExtra("paramFilePrefix", "ocr_inventory_area")
                    .putExtra("paramDirectory", "ocr/images")
                    .putExtra("paramIsFlashRequired", false)
                    .putExtra("paramHasImageConfirmation", false)
                    .putExtra("paramUseGridOverlay", true),
                100
            )

            else -> activity.startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 200
            )
        }
        dialog.dismiss()
    }
}

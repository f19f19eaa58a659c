/*
 * Handles a choice in the image source options dialog. Item 0 opens CameraActivity, item 1 opens
 * the system content picker for images, and item 2 starts the activity's document scanner. The
 * dialog is dismissed after any choice, even for an index outside 0 to 2.
 */
package com.peldato.pplus2.ocr.inventory.activity

import android.content.DialogInterface
import android.content.Intent
import com.peldato.pplus2.camera.CameraActivity

class OptionsDialogClickListener(ss: Array<String>, private val activity: InventoryAreaOcrActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                // Starts the camera with request code 100; the extras set the file prefix and
                // directory, turn off flash and image confirmation, and turn on the grid overlay.
                activity.startActivityForResult(
                    Intent(activity, CameraActivity::class.java)
                        .putExtra("paramFilePrefix", "ocr_inventory_area")
                        .putExtra("paramDirectory", "ocr/images")
                        .putExtra("paramIsFlashRequired",
                            false
                        )
                        .putExtra("paramHasImageConfirmation",
                            false
                        )
                        .putExtra("paramUseGridOverlay",
                            true
                        ), 100
                )
            }

            1 -> {
                // ACTION_GET_CONTENT limited to image MIME types, started with request code 200.
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                }
                activity.startActivityForResult(intent, 200)
            }

            2 -> {
                activity.startDocumentScanner()
            }
        }
        dialog.dismiss()
    }
}

/*
 * Handles the photo-source dialog for POP details. Choice 0 opens the camera. Any other choice
 * starts an image pick from the gallery with request code 200. The dialog is then closed.
 */
package promo.pop.listeners

import android.content.DialogInterface
import android.content.Intent
import com.peldato.pplus2.promo.activity.pop.PopTransactionDetailActivity

class PopPhotoClickListener(
    private val activity: PopTransactionDetailActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Every index except 0 is sent to the gallery branch.
        if (which != 0) {
            // Pick an image from the gallery, result comes back with request code 200
            activity.startActivityForResult(
                Intent(Intent.ACTION_PICK).apply {
                    type = "image/*"
                },
                200
            )
        } else {
            activity.openCamera()
        }

        dialog.dismiss()
    }
}

/*
 * Handles the photo-source dialog for competitor entries. Choice 0 opens the camera through the
 * activity. Any other choice starts a gallery pick limited to images, whose result reaches the
 * activity with request code 200. The dialog is dismissed after either branch.
 */
package app.promo.competitor.handlers

import android.content.DialogInterface
import android.content.Intent
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity

class CompetitorImagePickListener(
    private val activity: CompetitorPromoTransactionActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any index other than 0 goes to the gallery, not only index 1.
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

package app.promo.listeners

import android.content.DialogInterface
import android.content.Intent
import com.peldato.pplus2.promo.activity.promo.PromoTransactionDetailActivity

/** The photo source picker of the promo detail: the first choice opens the camera, the second the gallery. */
class PromoDialogClickListener(private val activity: PromoTransactionDetailActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (which == 0) {
            activity.openCamera()
        } else {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), 200)
        }
    }
}

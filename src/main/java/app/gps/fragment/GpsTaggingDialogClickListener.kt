/*
 * Refreshes the tagging fragment's location when a dialog button is pressed, then dismisses the
 * dialog, whichever button was pressed.
 */
package app.gps.fragment

import android.content.DialogInterface
import com.peldato.pplus2.store_gps_tagging.fragment.StoreGpsTaggingFragment

class GpsTaggingDialogClickListener(
    val fragment: StoreGpsTaggingFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        fragment.refreshLocation()
        dialog.dismiss()
    }
}

/*
 * Dialog button listener that returns the overtime screen's photo area to its empty state after a
 * photo expires: the placeholder is shown, the result image and retake button are hidden, and a
 * toast explains why.
 */
package app.attendance.handler

import android.content.DialogInterface
import android.view.View
import app.ui.showShortToastResource
import com.peldato.pplus2.attendance.activity.LogOvertimeActivity
import com.peldato.pplus2.migrated.R

class RetakePhotoClickListener(
    private val activity: LogOvertimeActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.binding.llPhotoPlaceHolder.visibility = View.VISIBLE
        activity.binding.ivPhotoResult.visibility = View.INVISIBLE
        activity.binding.bRetakePhoto.visibility = View.INVISIBLE
        showShortToastResource(activity, R.string.photo_has_expired)
    }
}

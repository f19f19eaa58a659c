/*
 * When the dialog appears, replaces its positive button's action so that tapping it opens the
 * exact-alarm permission screen and dismisses the dialog. This is done on show because the button
 * does not exist earlier.
 */
package app.di

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

class ExactAlarmDialogListener(
    private val dialog: AlertDialog,
    private val activity: BaseActivity
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // Open the exact alarm setting
            activity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            dialog.dismiss()
        }
    }
}

/*
 * Dialog button handler that opens the system date and time settings, leaving the dialog open.
 */
package app.di

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

class DateSettingsClickListener(
    private val activity: BaseActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
    }
}

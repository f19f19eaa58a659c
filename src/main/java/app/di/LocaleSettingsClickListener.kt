/*
 * Dialog button handler that opens the system language settings, leaving the dialog open.
 */
package app.di

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

class LocaleSettingsClickListener(
    private val activity: BaseActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startActivity(Intent(Settings.ACTION_LOCALE_SETTINGS))
    }
}

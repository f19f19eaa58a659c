/*
 * Dialog button handler that opens ChangePasswordActivity for a result and closes the dialog.
 */
package app.di

import android.content.DialogInterface
import android.content.Intent
import com.peldato.pplus2.login.activity.ChangePasswordActivity

class ChangePasswordClickListener(
    private val activity: BaseActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // Start ChangePasswordActivity
        activity.startActivityForResult(
            Intent(activity, ChangePasswordActivity::class.java),
            1999
        )

        dialogInterface.dismiss()
    }
}

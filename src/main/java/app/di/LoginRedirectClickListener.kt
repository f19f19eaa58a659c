/*
 * Dialog button handler that opens the login screen, closes the dialog and finishes the current
 * activity, removing it from the back stack.
 */
package app.di

import android.content.DialogInterface
import com.peldato.pplus2.login.activity.LoginActivity

class LoginRedirectClickListener(
    private val activity: BaseActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Start the Login Activity
        with(activity) {
            startActivity(LoginActivity.createIntent(this))
        }

        dialog.dismiss()
        activity.finish()
    }
}

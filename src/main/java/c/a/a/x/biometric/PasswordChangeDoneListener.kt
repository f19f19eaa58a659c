package c.a.a.x.biometric

import android.content.DialogInterface
import com.peldato.pplus2.login.activity.ChangePasswordActivity

class PasswordChangeDoneListener(
    private val activity: ChangePasswordActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.setResult(-1)
        activity.finish()
    }
}

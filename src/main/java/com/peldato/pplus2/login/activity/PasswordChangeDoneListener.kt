package com.peldato.pplus2.login.activity

import android.content.DialogInterface

class PasswordChangeDoneListener(
    private val activity: ChangePasswordActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.setResult(-1)
        activity.finish()
    }
}

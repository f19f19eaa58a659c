/*
 * When the dialog button is pressed, returns RESULT_OK to whatever started ChangePasswordActivity
 * and then closes it.
 */
package com.peldato.pplus2.login.activity

import android.app.Activity
import android.content.DialogInterface

class PasswordChangeDoneListener(
    private val activity: ChangePasswordActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

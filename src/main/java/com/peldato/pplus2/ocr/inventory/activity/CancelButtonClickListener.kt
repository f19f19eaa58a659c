/*
 * Dismisses the owner's reason dialog when its negative button, wired in DialogShowListener, is
 * clicked.
 */
package com.peldato.pplus2.ocr.inventory.activity

import android.view.View

class CancelButtonClickListener(private val owner: DialogShowListener) :
    View.OnClickListener {
    override fun onClick(view: View) {
        owner.dialog.dismiss()
    }
}

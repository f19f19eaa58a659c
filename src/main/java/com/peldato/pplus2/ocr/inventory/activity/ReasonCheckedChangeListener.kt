/*
 * Makes a group of CheckBoxes act like radio buttons by sharing one mutable reference to the box
 * that is currently checked.
 */
package com.peldato.pplus2.ocr.inventory.activity

import android.widget.CheckBox
import android.widget.CompoundButton
import kotlin.jvm.internal.Ref

class ReasonCheckedChangeListener(private val selected: Ref.ObjectRef<CheckBox?>) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            return
        }

        // Unchecking the earlier box fires this listener again with isChecked false, which returns
        // at once and so stops any loop.
        if (selected.element !== buttonView) selected.element?.isChecked = false
        selected.element = buttonView as CheckBox
    }
}

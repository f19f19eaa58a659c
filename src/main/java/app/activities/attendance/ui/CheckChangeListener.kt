/*
 * Turns a CompoundButton check change into a call of callback with the new state and the trimmed
 * text.
 */
package app.activities.attendance.ui

import android.widget.CompoundButton

class CheckChangeListener(
    private val callback: Function2<Boolean, String, Unit>,
    private val text: String
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        callback.invoke(isChecked, text.trim())
    }
}

/*
 * Empties the watched field whenever a single edit inserts more than one character, such as a
 * paste; the other two callbacks do nothing.
 */
package app.sellout.activity.inject

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class ClearOnPasteWatcher(editText: TextInputEditText) : TextWatcher {

    private val editText = editText

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Typing adds one character per change, so count is 1 and the text stays; pasting "123"
        // reports count 3 and clears the field. The clearing edit reports count 0, so it does not
        // clear again.
        if (count > 1) {
            editText.setText("")
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        return
    }

    override fun afterTextChanged(edit: Editable?) {
        return
    }
}

/*
 * Reformats the digits in an edit field into a fixed mask on every change. beforeTextChanged edits
 * the remembered text on deletions, and onTextChanged rebuilds the text and places the cursor.
 */
package app.cloud

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

/**
 * Formats typed digits into [mask]: each [placeholder] takes the next digit and
 * the cursor skips over [separator] characters.
 *
 * To properly use this.
 *
 * ```
 *   binding.et.addTextChangedListener(
 *       MaskTextWatcher(
 *            editText,
 *            '-',
 *            'd',
 *           "ddd-ddd-ddd-ddd"
 *       )
 *   )
 *
 * ```
 */
internal class MaskTextWatcher(
    private val editText: TextInputEditText,
    private val separator: Char,
    private val placeholder: Char,
    private val mask: String
) : TextWatcher {

    private var lastText: String = ""
    /**
     * Set just before setText so the nested onTextChanged that setText triggers is skipped and the
     * flag is cleared.
     */
    private var selfChange = false

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (selfChange) {
            selfChange = false
            return
        }

        if (sequence.toString() == lastText)
            return

        // Non-digits are dropped and the digits fill placeholders in order, so with mask ddd-ddd,
        // typing 12 yields 12d-ddd.
        sequence.toString()
            .replace("[^\\d]".toRegex(), "")
            .run {
                var formatted = ""
                var j = 0
                for (s in mask.indices) {
                    if (mask[s] == placeholder) {
                        if (j < length) {
                            formatted += get(j++)
                        } else formatted += placeholder
                    } else {
                        formatted += mask[s]
                    }
                }
                selfChange = true
                lastText = formatted
                editText.setText(formatted)
            }
        // move cursor
        var selection = start + count
        // The cursor goes after the inserted characters, skips separators, and is clamped to the
        // text length.
        while (selection < mask.length && mask[selection] == separator) {
            selection++
        }
        editText.setSelection(if (selection > editText.text?.length ?: 0) editText.text?.length ?: 0 else selection)
    }


    /**
     * On a deletion, lastText is edited to match: a deleted separator or dash is removed, and any
     * other deleted character becomes a placeholder.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        if (count > after && lastText.isNotEmpty()) {
            if (start < lastText.length
                && (lastText[start] == separator || lastText[start] == '-')) { // backspace on symbol
                lastText =
                    lastText.substring(0, start) + lastText.substring(start + 1, lastText.length)
                editText.setSelection(start)
            } else { // backspace
                // Example: deleting the 2 in 12d-ddd sets lastText to 1dd-ddd. The new text 1d-ddd
                // differs from it, so onTextChanged reformats it to 1dd-ddd with the cursor at 1.
                lastText = lastText.substring(0, start) + placeholder + lastText.substring(
                    start + 1,
                    lastText.length
                )
                editText.setSelection(start)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}

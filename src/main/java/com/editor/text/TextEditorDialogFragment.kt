/*
 * Shows a dialog whose edit field starts with the text, text colour and background colour taken
 * from the arguments. Tapping Done closes the dialog first and then, if the typed text is not
 * empty and a listener is set, passes that text and the argument colour to textEditorListener. The
 * arguments must be set before the view is created, because requireArguments throws without them.
 */
package com.editor.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.peldato.pplus2.migrated.R

/**
 * Asks for the text to place on the photo. Its arguments give the starting text
 * ("extra_input_text") and the text colour ("extra_color_code"); Done hands both to
 * textEditorListener.
 */
class TextEditorDialogFragment : DialogFragment() {

    /**
     * A plain field for Java callers. It is not kept in the arguments, so a recreated fragment has
     * no listener until one is set again.
     */
    @JvmField
    var textEditorListener: TextEditorListener? = null

    interface TextEditorListener {
        fun onDone(inputText: String, colorCode: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.add_text_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.add_text_edit_text)
        // The colour is read once and captured by the Done listener, so onDone always gets the
        // argument colour.
        val colorCode = requireArguments().getInt(EXTRA_COLOR_CODE)
        input.setText(requireArguments().getString(EXTRA_INPUT_TEXT))
        input.setTextColor(colorCode)
        input.setBackgroundColor(requireArguments().getInt(EXTRA_COLOR_BACKGROUND_CODE))
        view.findViewById<TextView>(R.id.add_text_done_tv).setOnClickListener {
            dismiss()
            val text = input.text.toString()
            // Empty text adds nothing to the photo.
            if (text.isNotEmpty()) textEditorListener?.onDone(text, colorCode)
        }
    }

    companion object {
        const val TAG = "TextEditorDialogFragment"
        const val EXTRA_INPUT_TEXT = "extra_input_text"
        const val EXTRA_COLOR_CODE = "extra_color_code"
        const val EXTRA_COLOR_BACKGROUND_CODE = "extra_color_background_code"
    }
}

package app.ui.widget

import android.content.Context
import com.google.android.material.chip.Chip

/** A chip that shows one picked item (a contact or a choice) and keeps it. */
class ChipView<T>(context: Context, val item: T) : Chip(context) {
    init {
        text = item.toString()
        isCloseIconVisible = true
    }
}

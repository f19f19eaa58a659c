package app.ui.widget

import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import app.cache.model2.OsaDetailsListItem
import app.inventory.model2.StockStatusReason

/**
 * One OSA status cell of a row: a button showing the status. A click reports the status and the
 * row's item to the OsaCellListener set on it.
 */
class OsaCellView(
    context: Context,
    val status: StockStatusReason,
    val data: OsaDetailsListItem
) : LinearLayout(context) {

    private val button = Button(context)
    private var cellListener: OsaCellListener? = null

    init {
        button.text = status.description
        button.setOnClickListener { cellListener?.onCellClick(status, data) }
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Highlights the cell of the row's current status. */
    fun setBackgroundColor(isSelected: Boolean) {
        button.setBackgroundColor(if (isSelected) Color.parseColor("#4CAF50") else Color.LTGRAY)
    }

    fun setEnableButtons(enable: Boolean) {
        button.isEnabled = enable
    }

    fun setOnClickListener(listener: OsaCellListener) {
        cellListener = listener
    }

    interface OsaCellListener {
        fun onCellClick(status: StockStatusReason, data: OsaDetailsListItem)
    }
}

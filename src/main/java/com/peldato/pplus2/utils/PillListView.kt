package com.peldato.pplus2.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.cloud.PillClickListener
import app.cloud.PillItem

/**
 * A row of pills, one a chosen item; while removable, tapping a pill removes it and tells
 * onPillRemoved (PillClickListener).
 */
class PillListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var pillItems: List<PillItem> = emptyList()
        private set

    /** The competitor promo screen's name for the pills shown. */
    val pills: List<PillItem> get() = pillItems

    var isRemovable = false

    var onPillRemoved: ((PillItem) -> Unit)? = null

    fun setPills(items: List<PillItem>) {
        pillItems = items.toList()
        removeAllViews()
        pillItems.forEach { pill ->
            addView(TextView(context).apply {
                text = pill.name
                setPadding(16, 8, 16, 8)
                setOnClickListener(PillClickListener(pill, this@PillListView))
            })
        }
    }

    fun addPills(items: List<PillItem>) = setPills(pillItems + items)

    fun setEditable(editable: Boolean) {
        isRemovable = editable
    }

    fun setOnPillDeleteListener(listener: (PillItem) -> Unit) {
        onPillRemoved = listener
    }
}

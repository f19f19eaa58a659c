/*
 * Lists strings as checkboxes and tracks the checked ones in selectedItems, keyed by trimmed text.
 * Each bind wires a CheckChangeListener to a SelectionListener that adds or removes the trimmed
 * string.
 */
package app.activities.attendance.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.peldato.pplus2.migrated.R

class MultiSelectAdapter
    : ListAdapter<String, MultiSelectHolder>(diffCallback) {

    var selectedItems: MutableSet<String> = mutableSetOf()

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: MultiSelectHolder, position: Int) {
        getItem(position)?.let { it: String ->
            val selected = selectedItems

            val listener = SelectionListener(this)

            holder.trimmedText = it.trim()

            // Cleared first so setting isChecked on a recycled holder does not fire the old
            // listener and change selectedItems.
            holder.checkBox.setOnCheckedChangeListener(null)

            holder.checkBox.text = it

            // Compared by trimmed text, matching what CheckChangeListener passes on, so " A "
            // shows checked when "A" is selected.
            holder.checkBox.isChecked = selected.contains(holder.trimmedText)

            holder.checkBox.setOnCheckedChangeListener(CheckChangeListener(listener, it))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultiSelectHolder {
        return MultiSelectHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_multi_select_v2, parent, false)
        )
    }

}

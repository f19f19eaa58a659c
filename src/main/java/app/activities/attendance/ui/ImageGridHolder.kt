/*
 * Keeps a cell's binding plus its attached remarks watcher, so a rebind can remove that watcher
 * first.
 */
package app.activities.attendance.ui

import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InputFormBinding

class ImageGridHolder(val binding: InputFormBinding) : RecyclerView.ViewHolder(binding.root) {
    var remarksWatcher: TextWatcher? = null
}

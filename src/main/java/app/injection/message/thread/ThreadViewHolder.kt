/*
 * Row holder whose item view is the parent of the binding's column1 view.
 */
package app.injection.message.thread

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RowViews2

class ThreadViewHolder(
    val binding: RowViews2
) : RecyclerView.ViewHolder(binding.column1.parent as android.view.View)

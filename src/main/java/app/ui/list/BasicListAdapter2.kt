/*
 * Shows BasicListItem rows in a RecyclerView, diffed through BasicListItem.DIFF_CALLBACK. The two
 * flags are fixed for the adapter's lifetime and passed unchanged into every bind. The callback
 * travels with them and later receives the tapped item's id.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cache.model.BasicListItem
import com.peldato.pplus2.migrated.R

class BasicListAdapter2(
    private val showFlag: Boolean,
    private val boldEnabled: Boolean,
    private val onItemSelected: (id: Long) -> Unit
) : ListAdapter<BasicListItem, RecyclerView.ViewHolder>(BasicListItem.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BasicViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_basic_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds BasicViewHolder.
        with(holder as BasicViewHolder) {
            onBind(getItem(position), showFlag, boldEnabled, onItemSelected)
        }
    }
}

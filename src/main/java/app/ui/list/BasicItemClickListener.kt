/*
 * Turns a tap on a basic list row into a call to the callback with the item's id.
 */
package app.ui.list

import android.view.View
import app.cache.model.BasicListItem

class BasicItemClickListener(
    private val callback: (id: Long) -> Unit,
    private val item: BasicListItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        callback(item.id)
    }
}

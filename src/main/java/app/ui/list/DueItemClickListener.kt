/*
 * Passes a tap on a due form row to the adapter's callback with the whole form, not just an id.
 */
package app.ui.list

import android.view.View
import app.model.DueActivityForm

class DueItemClickListener(
    private val adapter: DueFormAdapter,
    private val item: DueActivityForm
): View.OnClickListener {
    override fun onClick(view: View) {
        adapter.callback(item)
    }
}

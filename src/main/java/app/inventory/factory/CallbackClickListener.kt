/*
 * Click listener that hands the one Item captured at construction to the supplied callback.
 */
package app.inventory.factory

import android.view.View
import app.cache.model2.Item

class CallbackClickListener(private val callback: (Item) -> Unit, private val transaction: Item): View.OnClickListener {
    override fun onClick(v: View?) {
        callback(transaction)
    }

}

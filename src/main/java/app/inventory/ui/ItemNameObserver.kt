/*
 * Copies each emitted item name into the activity's item name text view; a null value shows empty
 * text.
 */
package app.inventory.ui

import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.ItemQuantityActivityKt

class ItemNameObserver<T :String?>(
    private val activity: ItemQuantityActivityKt
) : Observer<T> {
    override fun onChanged(t: T) {
        activity.binding.tvItemName.text = t
    }
}

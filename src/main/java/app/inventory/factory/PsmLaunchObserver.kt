package app.inventory.factory

import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.InventoryPsmActivity
import com.peldato.pplus2.inventory.inventory.InventoryFragment
import app.cache.model2.Item

class PsmLaunchObserver<T : Any?>(private val fragment: InventoryFragment) : Observer<T> {
    override fun onChanged(o: T) {
        @Suppress("UNCHECKED_CAST")
        val pair = o as? Pair<Item, String?>
        if (pair != null) {
            val item = pair.first
            val text = pair.second
            val context = fragment.context
            if (context != null) {
                // Skipped when the fragment has no context, for example once detached.
                fragment.startActivity(InventoryPsmActivity.newIntent(context, item.cycleId, item.label, item.parentId, text))
            }
            // The event is consumed whether or not an activity was started (only a real one: clearing
            // on null would hand this observer null again and again)
            fragment.viewModel.viewPsmTransactionEvent.value = null
        }
    }
}

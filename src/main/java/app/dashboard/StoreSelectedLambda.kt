/*
 * Returns the tapped item's store id to the caller under STORE_ID with RESULT_OK, then closes the
 * screen. setResult must come before finish for the result to be delivered.
 */
package app.dashboard

import android.app.Activity
import android.content.Intent
import app.cache.model.InventoryItem
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity

class StoreSelectedLambda(private val activity: UnsentDataActivity) : (InventoryItem) -> Unit {
    override fun invoke(item: InventoryItem) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("STORE_ID", item.storeId)
        )
        activity.finish()
    }
}
